package com.ralvavio.adimov.qrscanner;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.q_2;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import compat.BaseCompatActivity;

import inflation.PreferenceXmlInflater;

import java.util.Objects;

public class SettingsActivity extends BaseCompatActivity {

    @Override
    public void onBackPressed() {
        // Returning goes to ScannerActivity with CLEAR_TOP, so an existing scanner instance comes
        // to the front and the activities above it are cleared.
        finish();
        Intent intent = new Intent(SettingsActivity.this, ScannerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        backPressedDispatcher.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens with no transition animation.
        overridePendingTransition(0, 0);
        q_2 fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        // open transition, replacing the content with the settings fragment
        transaction.f = 4097;
        // The settings fragment is added under the tag "fragment".
        transaction.c(android.R.id.content, new SettingsFragment(), "fragment", 2);
        transaction.f();
    }

    public static class SettingsFragment extends androidx.preference.b_2 implements SharedPreferences.OnSharedPreferenceChangeListener {
        @Override
        public void r0(Bundle savedInstanceState, String rootKey) {
            androidx.preference.e_2 manager = this.i0;
            if (manager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            // inflate the preferences XML on top of the current screen
            Context context = l();
            PreferenceScreen currentScreen = this.i0.g;
            manager.e = true;
            PreferenceXmlInflater inflater = new PreferenceXmlInflater(context, manager);
            XmlResourceParser xml = context.getResources().getXml(R.xml.preferences);
            Preference root;
            try {
                root = inflater.inflate(xml, currentScreen);
            } finally {
                // The parser is closed even when inflation throws.
                xml.close();
            }
            PreferenceScreen screen = (PreferenceScreen) root;
            screen.q(manager);
            SharedPreferences.Editor editor = manager.d;
            if (editor != null) {
                // Edits made during inflation are written once, asynchronously.
                editor.apply();
            }
            boolean screenChanged = false;
            manager.e = false;
            androidx.preference.e_2 currentManager = this.i0;
            PreferenceGroup oldScreen = currentManager.g;
            // The screen is swapped in only when inflation produced a different one.
            if (screen != oldScreen) {
                if (oldScreen != null) {
                    oldScreen.t();
                }
                currentManager.g = screen;
                screenChanged = true;
            }
            if (screenChanged) {
                k0 = true;
                if (l0 && !n0.hasMessages(1)) {
                    n0.obtainMessage(1).sendToTarget();
                }
            }
            l0(true);
            Preference rootScreen = this.i0.g;
            SharedPreferences preferences;
            if (rootScreen.o != null) {
                rootScreen.j();
                preferences = rootScreen.o.c();
            } else {
                preferences = null;
            }
            // Summaries refresh whenever a stored preference changes.
            preferences.registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void R() {
            super.R();
            // Summaries are refreshed for top-level preferences and for one level inside
            // categories; anything nested deeper is not visited.
            for (int i = 0; i < i0.g.I(); i++) {
                Preference preference = i0.g.H(i);
                if (preference instanceof PreferenceCategory) {
                    PreferenceCategory pCat = (PreferenceCategory) preference;
                    for (int pCount = 0; pCount < pCat.I(); pCount++) {
                        preference = pCat.H(pCount);
                        updateSummary(preference);
                    }
                } else {
                    updateSummary(preference);
                }
            }
        }


        @Override
        public boolean Q(MenuItem item) {
            // Home closes settings and starts ScannerActivity; other items return false so they
            // are handled elsewhere.
            if (item.getItemId() == android.R.id.home) {
                Objects.requireNonNull(h()).finish();
                q0(new Intent(h(), ScannerActivity.class));
                return true;
            }
            return false;
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            Preference preference = b(key);
            updateSummary(preference);
        }

        /**
         * Only list and checkbox preferences get a summary; any other preference, or null from an
         * unknown key, is left unchanged.
         */
        public final void updateSummary(Preference preference) {
            if (preference instanceof ListPreference) {
                ListPreference listPref = (ListPreference) preference;
                listPref.D(listPref.H());
            }
            if (preference instanceof CheckBoxPreference) {
                CheckBoxPreference editTextPref = (CheckBoxPreference) preference;
                editTextPref.D(editTextPref.k());
            }
        }
    }
}
