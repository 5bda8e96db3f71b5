/*
 * Runs single tasks on a shared pool and delivers each result to the default EventBus, so callers
 * receive the outcome as an event instead of a return value. TaskWithParam binds a task to its
 * argument for batched runs.
 */
package app.task;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class TaskRunner {

    /**
     * Core and maximum sizes are both 3 and the queue is unbounded, so extra tasks wait in line
     * instead of being rejected.
     */
    public static ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(3, 3, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    public static <T, E extends Result> void runAsync(final Task<T, E> task, final T param) {
        EXECUTOR.execute(new Runnable() {

            @Override
            public void run() {
                Result result;

                result = task.execute(param);

                EventBus.getDefault().post(result);
            }

        });
    }

    public static class TaskWithParam<T, E extends Result> {

        public Task<T, E> task;
        public T param;

        public TaskWithParam(Task<T, E> task, T param) {
            this.task = task;
            this.param = param;
        }

    }

}
