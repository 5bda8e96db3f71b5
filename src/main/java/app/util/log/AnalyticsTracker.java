/*
 * Packs category and label into a Bundle as strings and passes it with action to a call on the
 * firebaseAnalytics field. That field is not set here, so it must be assigned before logEvent
 * runs, or the call throws NullPointerException.
 */
package app.util.log;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTracker {

    public static final AnalyticsTracker instance = new AnalyticsTracker();

    public FirebaseAnalytics firebaseAnalytics;

    public void logEvent(String category, String action, String label) {
        Bundle params = new Bundle();
        params.putString("category", category);
        params.putString("label", label);
        firebaseAnalytics.a.e(null, action, params, false, true, null);
    }
}
