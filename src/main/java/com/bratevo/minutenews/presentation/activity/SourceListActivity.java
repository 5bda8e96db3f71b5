/*
 * Shows news sources as an expandable list of groups, each holding its sources, and opens a news
 * list when a source is tapped. The first group's children are rebuilt from the current favorites.
 * onStart queues a source-group task and a favorites task together on TaskRunner's executor. Their
 * combined result arrives on the main thread as a Result.ListResult, which fills sources and
 * favoriteIds, builds a new adapter and then calls refreshFavorites. Tapping a star sends a toggle
 * task, whose result replaces favoriteIds and rebuilds the favorites group again, while
 * expandedGroup lets a rebuilt list reopen the group that was open.
 */
package com.bratevo.minutenews.presentation.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import app.util.log.AnalyticsTracker;
import app.di.AppComponentImpl;
import app.model.Source;
import app.model.SourceGroup;
import app.model.Tag;
import app.task.FavoritesTask;
import app.task.Result;
import app.task.SequentialTasksRunnable;
import app.task.SourceGroupsTask;
import app.task.TaskRunner;
import app.task.ToggleFavoriteTask;
import app.ui.adapter.FavoritesExpandableAdapter;
import app.news.core.ui.base.BaseActivity;
import app.ui.choice.format.DateFormatter;
import app.util.text.StringHelper;

import com.bratevo.minutenews.BaseApplication;
import com.bratevo.minutenews.R;
import com.bratevo.minutenews.presentation.view.CustomAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class SourceListActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupCollapseListener {
    public CustomAdView adView;
    public ExpandableListView sourceList;

    public SourceGroupsTask sourceUseCase;
    public FavoritesTask favoriteUseCase;
    public ToggleFavoriteTask favoriteToggleUseCase;

    public FavoritesExpandableAdapter adapter;

    /**
     * Both stay null until the first successful list result; favoriteIds is also replaced by each
     * successful toggle result, and refreshFavorites reads both.
     */
    public Set<Tag> favoriteIds;
    public List<SourceGroup> sources;

    /**
     * Makes the pref_expand_fav_enabled check happen once per activity instance, so later list
     * results restore the group the user left open instead of forcing group 0 again.
     */
    public boolean initialized = false;
    /**
     * Position of the open group, or -1 when none; it is set 250 ms after an expand and reset on
     * any collapse.
     */
    public int expandedGroup = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sourcelist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponentImpl appComponent = (AppComponentImpl) ((BaseApplication) getApplication()).appComponent;

        // The tasks are fetched once here and reused by every onStart and every star tap.
        sourceUseCase = appComponent.sourceListPresenterProvider.get();
        favoriteUseCase = appComponent.favoritesPresenterProvider.get();
        favoriteToggleUseCase = appComponent.favoritesListPresenterProvider.get();

        adView = findViewById(R.id.customAdView);

        sourceList = findViewById(R.id.sourceList);
        sourceList.setOnChildClickListener(this);
        sourceList.setOnGroupExpandListener(this);
        sourceList.setOnGroupCollapseListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        DateFormatter.register(this);

        List<TaskRunner.TaskWithParam> tasks = new ArrayList<>();
        // Both loads run on every start, so returning to the activity reloads sources and
        // favorites and rebuilds the whole list.
        tasks.add(new TaskRunner.TaskWithParam(sourceUseCase, null));
        tasks.add(new TaskRunner.TaskWithParam(favoriteUseCase, null));
        TaskRunner.EXECUTOR.execute(new SequentialTasksRunnable(tasks, R.id.usecase_serial_source_list));

        // adView is null after onDestroy, and findViewById gives null if the layout has no such
        // view.
        if (adView != null) {
            adView.loadAd();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        DateFormatter.unregister(this);
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // Nulling the field after destroy keeps a later onStart or onDestroy from touching the
            // destroyed banner.
            adView.destroy();
            adView = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Result.ListResult listResult) {
        // On failure the activity logs a warning and closes itself instead of showing an empty
        // list.
        if (listResult.success) {
            // Results are matched by type, not by position; if one type is missing, the previous
            // value of sources or favoriteIds stays in place.
            for (Result r : listResult.results) {
                if (r instanceof SourceGroupsTask.SourceGroupsResult) {
                    sources = ((SourceGroupsTask.SourceGroupsResult) r).data;
                } else if (r instanceof FavoritesTask.FavoritesResult) {
                    favoriteIds = ((FavoritesTask.FavoritesResult) r).data;
                }
            }

            // groupData and childData are parallel lists: index i in each belongs to
            // sources.get(i), and PARENT_ID keeps the group name that onChildClick and
            // onGroupExpand look up.
            List<Map<String, String>> groupData = new ArrayList<>();
            for (SourceGroup sourceGroup : sources) {
                HashMap<String, String> parent = new HashMap<>();
                parent.put("PARENT_ID", sourceGroup.name);
                parent.put("PARENT_TITLE", sourceGroup.title);
                groupData.add(parent);
            }

            List<List<Map<String, String>>> childData = new ArrayList<>();
            for (SourceGroup sourceGroup : sources) {
                List<Map<String, String>> children = new ArrayList<>();

                for (Source ls : sourceGroup.sources) {
                    HashMap<String, String> child = new HashMap<>();
                    child.put("CHILD_ID", ls.name);
                    child.put("CHILD_TITLE", ls.title);
                    children.add(child);
                }

                childData.add(children);
            }

            // Keys and view ids pair by array index: only PARENT_TITLE is bound in a group row,
            // and in a child row CHILD_TITLE goes to text1 and CHILD_ID to R.id.itemStarTag.
            FavoritesExpandableAdapter sourceAdapter = new FavoritesExpandableAdapter(this, groupData, R.layout.expandable_list_item_parent, new String[]{
                    "PARENT_TITLE"
            }, new int[]{
                    android.R.id.text1
            }, childData, R.layout.expandable_list_item_child, new String[]{
                    "CHILD_TITLE", "CHILD_ID"
            }, new int[]{
                    android.R.id.text1, R.id.itemStarTag
            });

            adapter = sourceAdapter;
            sourceList.setAdapter(sourceAdapter);

            // sources, favoriteIds and adapter are all set by this point, which refreshFavorites
            // needs.
            refreshFavorites();
            if (!initialized) {
                initialized = true;
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                if (preferences.getBoolean("pref_expand_fav_enabled", false)) {
                    expandedGroup = 0;
                }
            }

            // On the first result with the preference on, this opens group 0; on later results it
            // reopens whatever group was open.
            if (expandedGroup != -1) {
                sourceList.expandGroup(expandedGroup);
            }

        } else {
            Timber.w("\u304a\u6c17\u306b\u5165\u308a\u8aad\u307f\u8fbc\u307f\u5931\u6557");
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleFavoriteTask.ToggleFavoriteResult toggleResult) {
        // A failed toggle leaves favoriteIds and the list unchanged and shows no message.
        if (toggleResult.success) {
            favoriteIds = toggleResult.data;
            refreshFavorites();

            Toast.makeText(this, R.string.msg_update_favorite, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the children of the first group from the sources marked as favorite.
     */
    public final void refreshFavorites() {
        // Favorites follow the order of sources group by group, not the order of favoriteIds, and
        // a source name present in two groups is added once for each group.
        List<Source> favoriteSources = new ArrayList<>();
        for (SourceGroup sourceGroup : sources) {
            for (Source source : sourceGroup.sources) {
                if (favoriteIds.contains(new Tag(source.name))) {
                    favoriteSources.add(source);
                }
            }
        }
        List<Map<String, String>> group = new ArrayList<>();
        for (Source fav : favoriteSources) {

            // Takes the first group that holds a source of this name, so a duplicated name always
            // gets the title of the earliest group.
            SourceGroup s = null;
            search:
            for (SourceGroup sourceGroup : sources) {
                for (Source source : sourceGroup.sources) {
                    if (source.name.equals(fav.name)) {
                        s = sourceGroup;
                        break search;
                    }
                }
            }
            HashMap<String, String> g = new HashMap<>();
            g.put("CHILD_ID", fav.name);
            // For example, group title "Tech" and source title "Top" give "Tech Top".
            g.put("CHILD_TITLE", s.title + " " + fav.title);
            group.add(g);
        }

        // Index 0 is replaced rather than added to, so repeated refreshes keep the list the same
        // size, and the other groups keep the children built from the list result.
        adapter.currentData.remove(0);
        adapter.currentData.add(0, group);
        adapter.favoriteIds = favoriteIds;
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View child, final int groupPosition, int childPosition, long id) {
        // The adapter's entries are the HashMaps built in the list result or in refreshFavorites,
        // which is why these casts hold.
        HashMap<String, String> categoryData = (HashMap<String, String>) adapter.getGroup(groupPosition);
        HashMap<String, String> sourceData = (HashMap<String, String>) adapter.getChild(groupPosition, childPosition);

        // Example: a child whose CHILD_ID is "tech" logs the label "source_child_tech".
        AnalyticsTracker.instance.logEvent("list", "select", StringHelper.newBuilder("source_child_").append(sourceData.get("CHILD_ID")).toString());

        Source selectedSource = null;
        SourceGroup selectedCategory = null;
        // The group is found from the tapped row's PARENT_ID, while the source is searched by
        // CHILD_ID across all groups, so a tap in the favorites group still finds the source in
        // the group that holds it; either stays null if no name matches.
        for (SourceGroup c : sources) {
            String categoryName = categoryData.get("PARENT_ID");
            if (c.name.equals(categoryName)) {
                selectedCategory = c;
                break;
            }
        }

        search:
        for (SourceGroup c : sources) {
            String sourceName = sourceData.get("CHILD_ID");
            for (Source s : c.sources) {
                if (s.name.equals(sourceName)) {
                    selectedSource = s;
                    break search;
                }
            }
        }

        Intent intent = new Intent(getApplicationContext(), NewsListActivity.class);
        intent.putExtra(NewsListActivity.INTENT_KEY_NEWS_SOURCE, selectedCategory);
        intent.putExtra(NewsListActivity.INTENT_KEY_NEWS_CATEGORY, selectedSource);
        startActivity(intent);

        // Returning false leaves the click unconsumed.
        return false;
    }

    @Override
    public void onGroupExpand(final int groupPosition) {
        HashMap<String, String> categoryData = (HashMap<String, String>) adapter.getGroup(groupPosition);

        AnalyticsTracker.instance.logEvent("list", "select", StringHelper.newBuilder("source_parent_").append(categoryData.get("PARENT_ID")).toString());

        // Keeps at most one group open by collapsing every other position.
        int len = adapter.getGroupCount();
        for (int i = 0; i < len; i++) {
            if (i != groupPosition) {
                sourceList.collapseGroup(i);
            }
        }

        // Example: expanding group 2 scrolls to position 2 and sets expandedGroup to 2 a quarter
        // second later, so until then it keeps its old value.
        sourceList.postDelayed(new Runnable() {
            @Override
            public void run() {
                sourceList.smoothScrollToPosition(groupPosition);
                expandedGroup = groupPosition;
            }
        }, 250);

    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        expandedGroup = -1;
    }

    /**
     * The star's source id and current checked state are read from view tags, and the toggle runs
     * off the main thread; its outcome comes back through the ToggleFavoriteResult handler.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.itemStar:
                String sourceId = (String) v.getTag(R.id.tag_star_child_id);
                boolean isFavorite = (Boolean) v.getTag(R.id.tag_star_checked);
                ToggleFavoriteTask.ToggleFavoriteParams params = new ToggleFavoriteTask.ToggleFavoriteParams(new Tag(sourceId), isFavorite);
                TaskRunner.runAsync(favoriteToggleUseCase, params);
                break;
            default:
                break;
        }
    }
}
