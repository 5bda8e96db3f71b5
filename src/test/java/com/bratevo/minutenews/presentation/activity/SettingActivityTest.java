/*
 * Opens SettingActivity the way a user does, from the settings item of SourceListActivity's
 * options menu, and checks the listed preferences, the version in the about summary, the licence
 * notices dialog and the theme picked from the stored preference. openFromMenu inflates the source
 * list's menu into a RoboMenu, selects the settings item and builds the settings activity from the
 * intent that selection started.
 */
package com.bratevo.minutenews.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bratevo.minutenews.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    static SettingActivity openFromMenu() {
        Activity list = Robolectric.buildActivity(SourceListActivity.class).setup().get();
        Menu menu = new RoboMenu(list);
        list.onCreateOptionsMenu(menu);
        // The item must be reported as handled, or no settings intent is expected.
        assertTrue(list.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
        // Robolectric records started activities instead of launching them, so the intent is read
        // back from the shadow.
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    @Test
    public void theMenuOpensTheSettingsWithThePreferencesAndTheVersion() {
        SettingActivity settings = openFromMenu();
        for (String key : new String[]{"pref_theme", "pref_filter_enabled", "pref_filter_words", "pref_favicon",
                "pref_arrivals", "pref_expand_fav_enabled", "license"}) {
            assertNotNull(key, settings.findPreference(key));
        }
        // The version is expected to be "1.0", formatted into setting_about_message.
        assertEquals(settings.getString(R.string.setting_about_message, "1.0"),
                settings.findPreference("about").getSummary().toString());
        settings.finish();
        // Finishing the settings screen is expected to leave RESULT_OK as its result.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }

    /**
     * Depth-first search of the view tree for the first WebView; a view that is not a ViewGroup
     * ends the loop at once, and null comes back when no WebView is found.
     */
    static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theLicenceEntryShowsTheNotices() {
        SettingActivity settings = openFromMenu();
        Preference license = settings.findPreference("license");
        // The click listener is called directly instead of clicking a preference row.
        license.getOnPreferenceClickListener().onPreferenceClick(license);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The notices HTML is read from the data last given to loadDataWithBaseURL on the dialog's
        // WebView.
        String html = shadowOf(findWebView(dialog.getWindow().getDecorView())).getLastLoadDataWithBaseURL().data;
        for (String notice : new String[]{"jsoup", "okHttp", "okio", "EventBus", "Dagger 2", "Timber", "Material Dialogs",
                "LicensesDialog", "Iconify", "Font Awesome", "AppCompatActivity", "SIL Open Font License"}) {
            assertTrue(notice, html.contains(notice));
        }
    }

    /**
     * A new activity is built on every call so its theme is chosen from the preference as it
     * stands at creation; with resolveRefs true the attribute resolves to the color resource id.
     */
    static int firstTextColor() {
        TypedValue value = new TypedValue();
        Robolectric.buildActivity(SettingActivity.class).setup().get().getTheme()
                .resolveAttribute(R.attr.firstTextColor, value, true);
        return value.resourceId;
    }

    @Test
    public void theThemeFollowsThePreference() {
        // With no stored preference the light colors are expected; "Dark" switches them, and
        // commit() writes the preference before the next activity is built.
        assertEquals(R.color.text_first_light, firstTextColor());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_theme", "Dark").commit();
        assertEquals(R.color.text_first_dark, firstTextColor());
    }
}
