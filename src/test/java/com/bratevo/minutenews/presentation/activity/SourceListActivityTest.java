/*
 * Checks SourceListActivity: groups built from the source.txt asset with a favourites group first,
 * starring sources into favourites that persist across reopening, opening a source's news, the
 * one-expanded-group rule, favicons and finishing on a failed load. open builds and resumes the
 * activity and then waits until its adapter is set. The tests read the adapter's group and child
 * maps through their PARENT_TITLE, PARENT_ID and CHILD_TITLE keys.
 */
package com.bratevo.minutenews.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.model.Source;
import app.model.SourceGroup;
import app.task.Result;

import com.bratevo.minutenews.BaseApplication;
import com.bratevo.minutenews.Idle;
import com.bratevo.minutenews.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SourceListActivityTest {

    static ActivityController<SourceListActivity> open() {
        ActivityController<SourceListActivity> controller = Robolectric.buildActivity(SourceListActivity.class).setup();
        Idle.until(() -> controller.get().adapter != null);
        return controller;
    }

    /**
     * Returns the CHILD_TITLE of one child map; a map without that key gives a
     * NullPointerException.
     */
    static String child(SourceListActivity activity, int group, int child) {
        return ((Map<?, ?>) activity.adapter.getChild(group, child)).get("CHILD_TITLE").toString();
    }

    @Test
    public void startShowsTheGroupsOfTheSourceFileWithFavouritesFirst() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof BaseApplication);
        List<String> groups = new ArrayList<>();
        List<String> firstGroupSources = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                application.getAssets().open("source.txt"), StandardCharsets.UTF_8))) {
            // A header line is neither blank, a comment nor indented, and its second tab field is
            // the title; a source line starts with a tab, so for "\tid\tName" the split is "",
            // "id", "Name" and field 2 is the title.
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.isBlank() && !line.startsWith("#") && !line.startsWith("\t")) {
                    groups.add(line.split("\t")[1]);
                } else if (line.startsWith("\t") && groups.size() == 2) {
                    firstGroupSources.add(line.split("\t")[2]);
                }
            }
        }
        SourceListActivity activity = open().get();
        List<String> shown = new ArrayList<>();
        for (int g = 0; g < activity.adapter.getGroupCount(); g++) {
            shown.add(((Map<?, ?>) activity.adapter.getGroup(g)).get("PARENT_TITLE").toString());
        }
        // The whole header list must equal the shown groups, and group 0 is favourites, so the
        // file's first header is expected to be the favourites entry and the second header to be
        // adapter group 1.
        assertEquals(groups, shown);
        // The favourites group has the id 99999 and starts empty.
        assertEquals("99999", ((Map<?, ?>) activity.adapter.getGroup(0)).get("PARENT_ID"));
        assertEquals(0, activity.adapter.getChildrenCount(0));
        assertEquals(firstGroupSources.size(), activity.adapter.getChildrenCount(1));
        assertEquals(firstGroupSources.get(0), child(activity, 1, 0));
    }

    @Test
    public void starTogglesAFavouriteThatStaysAfterReopening() {
        ActivityController<SourceListActivity> controller = open();
        SourceListActivity activity = controller.get();
        // sources.get(1) is the first group of sources after favourites, matching adapter group 1.
        String group = activity.sources.get(1).title;
        String source = activity.sources.get(1).sources.get(0).title;
        clickStar(activity, 1, 0);
        Idle.until(() -> activity.adapter.getChildrenCount(0) == 1);
        // A starred source appears in favourites titled by its group and its own title joined by
        // one space.
        assertEquals(group + " " + source, child(activity, 0, 0));
        assertEquals(activity.getString(R.string.msg_update_favorite), ShadowToast.getTextOfLatestToast());
        View star = starOf(activity, 0, 0);
        // A freshly built child view for the favourite is expected to carry TRUE under
        // tag_star_checked.
        assertEquals(Boolean.TRUE, star.getTag(R.id.tag_star_checked));
        controller.pause().stop().destroy();

        // Reopening after destroy shows the favourite is kept beyond the activity's lifetime;
        // unstarring it from favourites then empties that group.
        SourceListActivity reopened = open().get();
        assertEquals(group + " " + source, child(reopened, 0, 0));
        clickStar(reopened, 0, 0);
        Idle.until(() -> reopened.adapter.getChildrenCount(0) == 0);
    }

    static View starOf(SourceListActivity activity, int group, int child) {
        ExpandableListView list = activity.sourceList;
        // A new child view is built on each call and is not attached to the list, so its star's
        // click handler has to work from the view alone.
        return activity.adapter.getChildView(group, child, false, null, list).findViewById(R.id.itemStar);
    }

    static void clickStar(SourceListActivity activity, int group, int child) {
        assertTrue(starOf(activity, group, child).performClick());
    }

    @Test
    public void tappingASourceOpensItsNewsAndLogsTheEvent() {
        SourceListActivity activity = open().get();
        // Group 1 is expanded and the looper idled before the child click, which is then called
        // directly with a null view and id 0.
        activity.sourceList.expandGroup(1);
        shadowOf(activity.getMainLooper()).idle();
        SourceGroup group = activity.sources.get(1);
        Source source = group.sources.get(0);
        activity.onChildClick(activity.sourceList, null, 1, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(group.name, ((SourceGroup) intent.getSerializableExtra(NewsListActivity.INTENT_KEY_NEWS_SOURCE)).name);
        assertEquals(source.name, ((Source) intent.getSerializableExtra(NewsListActivity.INTENT_KEY_NEWS_CATEGORY)).name);
        // FirebaseAnalytics here logs each event's name and parameters under the
        // "FirebaseAnalytics" tag, so the event is found by searching the log text.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.contains("source_child_" + source.name)));
    }

    @Test
    public void oneGroupIsExpandedAtATimeAndCollapsingForgetsIt() {
        // The preference is stored before open so the favourites group is expanded from the start.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_expand_fav_enabled", true).commit();
        SourceListActivity activity = open().get();
        assertTrue(activity.sourceList.isGroupExpanded(0));
        activity.sourceList.expandGroup(1);
        // Expanding group 1 is expected to collapse group 0 and record 1 in expandedGroup;
        // collapsing it resets expandedGroup to -1.
        Idle.until(() -> activity.expandedGroup == 1);
        assertFalse(activity.sourceList.isGroupExpanded(0));
        activity.sourceList.collapseGroup(1);
        assertEquals(-1, activity.expandedGroup);
    }

    @Test
    public void groupsShowFaviconsWhenTheyAreOn() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_favicon", true).commit();
        SourceListActivity activity = open().get();
        TextView favourites = (TextView) activity.adapter.getGroupView(0, false, null, activity.sourceList);
        // Favourites is expected to use the very same starIcon instance as its left compound
        // drawable.
        assertSame(activity.adapter.starIcon, favourites.getCompoundDrawables()[0]);
        TextView site = (TextView) activity.adapter.getGroupView(1, false, null, activity.sourceList);
        // A site group is compared with the placeholder by width rather than by identity.
        assertEquals(activity.adapter.placeholderIcon.getIntrinsicWidth(), site.getCompoundDrawables()[0].getIntrinsicWidth());
    }

    @Test
    public void aFailedLoadClosesTheScreen() {
        SourceListActivity activity = open().get();
        // A failed ListResult for the source list use case is expected to finish the screen.
        activity.onEventMainThread(new Result.ListResult(R.id.usecase_serial_source_list, false, new ArrayList<>()));
        assertTrue(activity.isFinishing());
    }
}
