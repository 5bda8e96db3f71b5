/*
 * Runs a batch of TaskRunner.TaskWithParam entries one after another on the current thread. It
 * then posts one Result.ListResult tagged with the request id to the default EventBus. The list is
 * raw, so each element must be a TaskWithParam or the cast throws.
 */
package app.task;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class SequentialTasksRunnable implements Runnable {

    public final List tasks;
    public final int requestId;

    public SequentialTasksRunnable(List tasks, int requestId) {
        this.tasks = tasks;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        boolean success = true;
        List resultsList = new ArrayList<>();

        Result result;
        TaskRunner.TaskWithParam taskWithParam;

        // Runs the tasks in order and stops at the first failure
        for (Object obj: tasks) {
            taskWithParam = (TaskRunner.TaskWithParam) obj;
            result = taskWithParam.task.execute(taskWithParam.param);
            resultsList.add(result);

            // The failing result is already in the list for subscribers to inspect, and later
            // tasks never run. An empty batch posts success with no results.
            if (!result.isSuccess()) {
                success = false;
                break;
            }
        }

        EventBus.getDefault().post(new Result.ListResult(requestId, success, resultsList));
    }

}
