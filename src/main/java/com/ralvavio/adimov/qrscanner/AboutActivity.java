/*
 * Drawer screen that marks nav_about as selected and, once its layout is set, fills the version
 * text from the package manager's record of this app.
 */
package com.ralvavio.adimov.qrscanner;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import app.listeners.AboutListener;
import app.storage.BaseDrawerActivity;

/**
 * Drawer screen with the app name and its version.
 */
public class AboutActivity extends BaseDrawerActivity {

    @Override
    public int getSelectedMenuId() {
        return R.id.nav_about;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        s2.l_2.a(this, AboutListener.INSTANCE);

        TextView version = (TextView) findViewById(R.id.about_version);
        try {
            // The version comes from the manifest's versionName.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            version.setText(getString(R.string.about_version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
