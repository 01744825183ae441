/*
 * Hosts the app's preference screen and keeps each list preference's summary showing its chosen
 * entry. SettingsActivity replaces its content with SettingsFragment. The fragment inflates the
 * preferences, listens for shared-preference changes and refreshes summaries on resume and after
 * each change. Back and the home arrow both finish this screen and start ScannerActivity.
 */
package com.ralvavio.adimov.qrscanner;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import java.util.Objects;

public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // Finishes this screen, then reopens ScannerActivity with CLEAR_TOP so an existing
        // instance in the task comes forward with the activities above it cleared. Last, it passes
        // the back press on to the dispatcher.
        finish();
        Intent intent = new Intent(SettingsActivity.this, ScannerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero for both animations removes the window transition when this screen opens.
        overridePendingTransition(0, 0);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // open transition, replacing the content with the settings fragment
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(android.R.id.content, new SettingsFragment(), "fragment");
        transaction.commit();
    }

    public static class SettingsFragment extends androidx.preference.PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // inflate the preferences XML on top of the current screen
            addPreferencesFromResource(R.xml.preferences);
            // Home reaches onOptionsItemSelected only when the fragment has an options menu.
            setHasOptionsMenu(true);
            // The fragment itself is the listener, so onSharedPreferenceChanged runs for each key
            // written to these shared preferences.
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onResume() {
            super.onResume();
            // Walks the top level and one level into each category; preferences nested deeper are
            // not refreshed.
            for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
                Preference preference = getPreferenceScreen().getPreference(i);
                if (preference instanceof PreferenceCategory) {
                    PreferenceCategory pCat = (PreferenceCategory) preference;
                    for (int pCount = 0; pCount < pCat.getPreferenceCount(); pCount++) {
                        preference = pCat.getPreference(pCount);
                        updateSummary(preference);
                    }
                } else {
                    updateSummary(preference);
                }
            }
        }


        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            if (item.getItemId() == android.R.id.home) {
                // requireNonNull throws NullPointerException if the fragment is no longer attached
                // to an activity.
                Objects.requireNonNull(getActivity()).finish();
                startActivity(new Intent(getActivity(), ScannerActivity.class));
                return true;
            }
            // Other items are left unhandled here.
            return false;
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // findPreference returns null for keys not on this screen; updateSummary then matches
            // neither type and does nothing.
            Preference preference = findPreference(key);
            updateSummary(preference);
        }

        public final void updateSummary(Preference preference) {
            // A list shows the label of its current entry as its summary. With no value chosen,
            // getEntry returns null and the summary is cleared.
            if (preference instanceof ListPreference) {
                ListPreference listPref = (ListPreference) preference;
                listPref.setSummary(listPref.getEntry());
            }
            if (preference instanceof CheckBoxPreference) {
                CheckBoxPreference editTextPref = (CheckBoxPreference) preference;
                editTextPref.setSummary(editTextPref.getSummary());
            }
        }
    }
}
