package com.bratevo.minutenews.presentation.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.webkit.WebView;

import androidx.appcompat.app.AlertController;

import app.ui.base.BasePreferenceActivity;
import app.ui.licenses.LicensesHelper;

import b.b.c.g_2;

import com.bratevo.minutenews.R;

import e.a.a.c_2;
import e.a.a.d_2;
import e.a.a.e_2;

public class SettingActivity extends BasePreferenceActivity implements Preference.OnPreferenceClickListener {

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        final SharedPreferences sp =
                PreferenceManager.getDefaultSharedPreferences(this);
        // The theme must be set before super.onCreate so the created views use it. Any value other
        // than "Dark", including a missing one, gives the light theme.
        if ("Dark".equals(sp.getString("pref_theme", "Light"))) {
            setTheme(R.style.CustomThemeDark);
        } else {
            setTheme(R.style.CustomTheme);
        }

        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_setting);

        final PreferenceScreen about =
                (PreferenceScreen) findPreference("about");
        String versionName = null;
        try {
            // If the lookup fails, versionName stays null and is still passed to the summary
            // format.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 1).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {}
        about.setSummary(getString(R.string.setting_about_message,
                versionName));

        final PreferenceScreen license =
                (PreferenceScreen) findPreference("license");
        // Only the license entry gets a click handler; other preferences keep their default
        // behaviour.
        license.setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        final String key = preference.getKey();
        if ("license".equals(key)) {
            final e_2 licensesDialog = new LicensesHelper(this).licensesDialog;
            final Context context = licensesDialog.a;
            // license text is shown as HTML in a web view inside the dialog
            final WebView webView = new WebView(context);
            // With multiple-window support on, links that ask for a new window go to the chrome
            // client instead of loading in place.
            webView.getSettings().setSupportMultipleWindows(true);
            webView.setWebChromeClient(new d_2(context));
            // The HTML is loaded with no base URL, so relative links in it have nothing to resolve
            // against.
            webView.loadDataWithBaseURL(null, licensesDialog.c, "text/html", "utf-8", null);
            final g_2.a_2 dialogBuilder = new g_2.a_2(licensesDialog.a);
            final String title = licensesDialog.b;
            final AlertController.b_2 params = dialogBuilder.a;
            // The title, body view and button are written into the builder's params before a()
            // builds the dialog. Values set after that are not picked up.
            params.d = title;
            params.k = webView;
            final String buttonText = licensesDialog.d;
            final c_2 buttonListener = c_2.a;
            params.f = buttonText;
            params.g = buttonListener;
            final g_2 dialog = dialogBuilder.a();
            dialog.setOnDismissListener(new e.a.a.a_2(licensesDialog));
            dialog.setOnShowListener(new e.a.a.b_2(licensesDialog, dialog));
            dialog.show();
        }
        // Returning false leaves default preference click handling in place.
        return false;
    }
}
