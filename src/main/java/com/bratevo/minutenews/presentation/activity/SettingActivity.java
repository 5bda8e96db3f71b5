/*
 * Preference-based settings screen that applies the light or dark theme chosen in pref_theme,
 * fills the about entry with the app version and opens a licenses dialog when the license entry is
 * tapped.
 */
package com.bratevo.minutenews.presentation.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import app.ui.base.BaseDelegateActivity;
import app.ui.licenses.LicensesHelper;

import com.bratevo.minutenews.R;

import de.psdev.licensesdialog.LicensesDialog;

public class SettingActivity extends BaseDelegateActivity implements Preference.OnPreferenceClickListener {

    @Override
    public void finish() {
        // Every exit through finish reports RESULT_OK to an activity that started this one for a
        // result.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        final SharedPreferences sp =
                PreferenceManager.getDefaultSharedPreferences(this);
        // Only the exact value "Dark" selects the dark theme; a missing or other value falls back
        // to CustomTheme.
        if ("Dark".equals(sp.getString("pref_theme", "Light"))) {
            setTheme(R.style.CustomThemeDark);
        } else {
            setTheme(R.style.CustomTheme);
        }

        // The theme is set before super.onCreate so the screen is built with it.
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_setting);

        final PreferenceScreen about =
                (PreferenceScreen) findPreference("about");
        String versionName = null;
        try {
            // If the package lookup fails, versionName stays null and the summary is formatted
            // with null.
            versionName = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {}
        about.setSummary(getString(R.string.setting_about_message,
                versionName));

        final PreferenceScreen license =
                (PreferenceScreen) findPreference("license");
        license.setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        final String key = preference.getKey();
        if ("license".equals(key)) {
            final LicensesDialog licensesDialog = new LicensesHelper(this).licensesDialog;
            licensesDialog.show();
        }
        // Returning false leaves further click handling to the default preference behaviour.
        return false;
    }
}
