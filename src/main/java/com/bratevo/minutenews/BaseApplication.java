/*
 * Sets up process-wide services when the application starts: keeps a static application context,
 * installs the crash-reporting logging tree and the FontAwesome icon set, gives the analytics
 * tracker a Firebase instance if it lacks one, and builds the dependency component that activities
 * read from appComponent.
 */
package com.bratevo.minutenews;

import android.app.Application;
import android.content.Context;

import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.module.AppModule;
import app.module.DataModule;
import app.module.RepositoryModule;
import app.util.log.AnalyticsTracker;
import app.util.log.CrashReportingTree;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;

import timber.log.Timber;

public class BaseApplication extends Application {
    public AppComponent appComponent;
    public static Context appContext;
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // register the logging tree
        Timber.plant(new CrashReportingTree());
        Iconify.with(new FontAwesomeModule());
        try {
            // Loading AsyncTask here runs its static initialization on the main thread; any
            // failure is ignored.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignored) {}

        // The null check keeps an instance the tracker already holds.
        if (AnalyticsTracker.instance.firebaseAnalytics == null) {
            AnalyticsTracker.instance.firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
        }

        final AppModule appModule = new AppModule(this);
        final DataModule dataModule = new DataModule();
        final RepositoryModule repositoryModule = new RepositoryModule();
        appComponent = new AppComponentImpl(appModule, dataModule, repositoryModule, null);
    }

}
