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

import java.util.List;

public class BaseApplication extends Application {
    public AppComponent appComponent;
    public static Context appContext;
    @Override
    public void onCreate() {
        super.onCreate();
        // The static context is set first so that anything started below can already use it.
        appContext = getApplicationContext();
        // register the logging tree
        final CrashReportingTree tree = new CrashReportingTree();
        final j.a.a_2.b_2[] emptyForest = j.a.a_2.a;
        // Planting the root tree into itself is rejected before the forest is changed.
        if (tree == j.a.a_2.d) {
            throw new IllegalArgumentException("Cannot plant Timber into itself.");
        }
        final List forest = j.a.a_2.b;
        synchronized (forest) {
            forest.add(tree);
            // The array is rebuilt inside the same lock as the add, so it always matches the list.
            j.a.a_2.c = (j.a.a_2.b_2[]) forest.toArray(new j.a.a_2.b_2[forest.size()]);
        }
        Iconify.with(new FontAwesomeModule());
        try {
            // Any error from loading the class is swallowed so startup carries on.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignored) {}

        // Analytics is created only once; a value already set is kept.
        if (AnalyticsTracker.instance.firebaseAnalytics == null) {
            AnalyticsTracker.instance.firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
        }

        final AppModule appModule = new AppModule(this);
        final DataModule dataModule = new DataModule();
        final RepositoryModule repositoryModule = new RepositoryModule();
        // The component is built last, after logging and analytics are set up.
        appComponent = new AppComponentImpl(appModule, dataModule, repositoryModule, null);
    }

}
