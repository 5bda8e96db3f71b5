/*
 * Launches the app the way the launcher would: it asks the package manager for the launch intent,
 * loads the activity class it names, runs it through its lifecycle, waits until the source list
 * has an adapter, then prints the application class, the screen title and each group with its
 * indented child titles.
 */
package com.bratevo.minutenews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ExpandableListAdapter;

import com.bratevo.minutenews.presentation.activity.SourceListActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program under Robolectric as Android would: the application named in the manifest,
 * then the launcher activity; prints its title and the source list. Run it with
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so the started activity
        // follows the manifest rather than a class named here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast requires the launcher activity to be SourceListActivity; any other launcher
        // throws ClassCastException.
        SourceListActivity activity = (SourceListActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        // The adapter appears only after the sources load, so the test waits for it.
        Idle.until(() -> activity.adapter != null);
        System.out.println("Application: " + context.getClass().getName());
        System.out.println("Screen: " + activity.getTitle());
        ExpandableListAdapter list = activity.adapter;
        for (int g = 0; g < list.getGroupCount(); g++) {
            // Groups and children are maps, read through the PARENT_TITLE and CHILD_TITLE keys.
            System.out.println(((Map<?, ?>) list.getGroup(g)).get("PARENT_TITLE"));
            for (int c = 0; c < list.getChildrenCount(g); c++) {
                System.out.println("    " + ((Map<?, ?>) list.getChild(g, c)).get("CHILD_TITLE"));
            }
        }
    }
}
