package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import app.model.SourceGroup;
import app.task.impl.SourceGroupsTaskImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    @Test
    public void anEmptySourceListFails() {
        List<SourceGroup> empty = new ArrayList<>();
        SourceGroupsTask.SourceGroupsResult result = new SourceGroupsTaskImpl(() -> empty).execute(null);
        assertFalse(result.success);
        assertSame(empty, result.data);
    }

    public List<Result.ListResult> posted = new ArrayList<>();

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
        EventBus.getDefault().register(this);
        try {
            new SequentialTasksRunnable(Arrays.asList(new TaskRunner.TaskWithParam<>(ok, null),
                    new TaskRunner.TaskWithParam<>(fails, null), new TaskRunner.TaskWithParam<>(ok, null)), 1).run();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(Arrays.asList("ok", "fails"), ran);
        assertEquals(1, posted.size());
        assertFalse(posted.get(0).success);
        assertEquals(2, posted.get(0).results.size());
    }
}
