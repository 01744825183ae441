/*
 * Checks the settings screen. The camera list preference's summary follows the chosen entry, and
 * both the toolbar home item and the back key finish settings and start the scanner. A fresh
 * activity is built for each path, since the first one is already finishing.
 */
package com.ralvavio.adimov.qrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Window;

import androidx.preference.ListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static SettingsActivity start() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void changedListPreferenceShowsItsEntry() {
        SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment)
                start().getSupportFragmentManager().findFragmentByTag("fragment");
        ListPreference camera = fragment.findPreference("pref_camera");
        // The default shows "Back" and value "1" shows "Front", so the summary is the entry's
        // label, not the stored value.
        assertEquals("Back", camera.getSummary());
        camera.setValue("1");
        assertEquals("Front", camera.getSummary());
    }

    @Test
    public void homeAndBackReturnToTheScanner() {
        SettingsActivity activity = start();
        // An options-panel selection with android.R.id.home is what the toolbar's up button
        // delivers.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScannerActivity.class.getName(), home.getComponent().getClassName());

        activity = start();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScannerActivity.class.getName(), back.getComponent().getClassName());
        // Only the back path's flags are checked: CLEAR_TOP brings back a scanner already in the
        // task instead of stacking a new one.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
