/*
 * Tests for the task layer: SourceGroupsTaskImpl fails on an empty list; SequentialTasksRunnable
 * runs tasks in order, stops at the first failure and posts one ListResult on the default
 * EventBus; NewsItemsTaskImpl drops items whose titles contain any of the comma-separated filter
 * words set in the default shared preferences.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.preference.PreferenceManager;

import app.model.NewsItem;
import app.model.SourceGroup;
import app.repository.ArticleRepository;
import app.task.impl.NewsItemsTaskImpl;
import app.task.impl.SourceGroupsTaskImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    @Test
    public void anEmptySourceListFails() {
        List<SourceGroup> empty = new ArrayList<>();
        // The lambda supplies the groups, and the task is run directly with a null parameter.
        SourceGroupsTask.SourceGroupsResult result = new SourceGroupsTaskImpl(() -> empty).execute(null);
        assertFalse(result.success);
        // A failed result still hands back the very list it read, not a copy.
        assertSame(empty, result.data);
    }

    /**
     * Filled by onResult while this instance is registered; JUnit creates a new instance per test,
     * so it starts empty each time.
     */
    public List<Result.ListResult> posted = new ArrayList<>();

    /**
     * EventBus calls this on the posting thread by default, so results are in the list once run()
     * returns.
     */
    @Subscribe
    public void onResult(Result.ListResult result) {
        posted.add(result);
    }

    @Test
    public void sequentialTasksStopAtTheFirstFailure() {
        List<String> ran = new ArrayList<>();
        FavoritesTask ok = param -> {
            ran.add("ok");
            return new FavoritesTask.FavoritesResult(true, null);
        };
        FavoritesTask fails = param -> {
            ran.add("fails");
            return new FavoritesTask.FavoritesResult(false, null);
        };
        // Registration is undone in finally so a failure here cannot leave this instance
        // subscribed on the shared default bus for other tests.
        EventBus.getDefault().register(this);
        try {
            // Three tasks under id 1; the third never runs because the second fails.
            new SequentialTasksRunnable(Arrays.asList(new TaskRunner.TaskWithParam<>(ok, null),
                    new TaskRunner.TaskWithParam<>(fails, null), new TaskRunner.TaskWithParam<>(ok, null)), 1).run();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(Arrays.asList("ok", "fails"), ran);
        assertEquals(1, posted.size());
        assertEquals(1, posted.get(0).id);
        assertFalse(posted.get(0).success);
        // The results hold only the tasks that ran, two here, and the ListResult keeps the id
        // given to the runnable.
        assertEquals(2, posted.get(0).results.size());
    }

    static List<String> titlesAfterFilter(boolean enabled, String words) {
        // commit writes synchronously, so the task sees both values when it reads them next.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_filter_enabled", enabled).putString("pref_filter_words", words).commit();
        List<NewsItem> items = new ArrayList<>();
        for (String title : new String[]{"Rain in Tokyo", "Baseball scores", "Sunny Osaka"}) {
            NewsItem item = new NewsItem();
            item.title = title;
            items.add(item);
        }
        // The stub ignores the source and returns the three fixed titles; no content is needed.
        ArticleRepository repository = new ArticleRepository() {
            public List<NewsItem> getItems(app.model.Source source) {
                return items;
            }

            public String getContent(app.model.Source source, NewsItem item) {
                return null;
            }
        };
        List<String> titles = new ArrayList<>();
        for (NewsItem item : new NewsItemsTaskImpl(repository).execute(null).data) {
            titles.add(item.title);
        }
        return titles;
    }

    @Test
    public void theTitleFilterDropsItemsHoldingAWord() {
        // The empty entry between the commas does not match every title, so only the one
        // containing neither word remains.
        assertEquals(Arrays.asList("Baseball scores"), titlesAfterFilter(true, "Tokyo,,Osaka"));
        // With the filter off, the words are ignored.
        assertEquals(3, titlesAfterFilter(false, "Tokyo").size());
        // An enabled filter with no words keeps everything.
        assertEquals(3, titlesAfterFilter(true, "").size());
    }
}
