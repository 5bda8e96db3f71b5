package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics: events go to the log under the tag "FirebaseAnalytics" and
 * nowhere else.
 */
public final class FirebaseAnalytics {

    public static FirebaseAnalytics instance;

    public final EventLogger a = new EventLogger();

    /**
     * Context is ignored here; the real getInstance uses it to set up Firebase.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Stand-in for the event recorder behind the shrunk field name. */
    public static final class EventLogger {
        public void e(String origin, String name, Bundle params, boolean a, boolean b, Long timestamp) {
            Log.i("FirebaseAnalytics", name + " " + params);
        }
    }
}
