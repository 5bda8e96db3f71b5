/*
 * Results come in two kinds. BaseResult pairs a success flag with a typed payload for a single
 * task. ListResult collects the results of a chained run under the caller's request id, with one
 * overall flag.
 */
package app.task;

import java.util.List;

/**
 * Outcome of a task, posted to EventBus.getDefault() when the task finishes.
 */
public interface Result {

    boolean isSuccess();

    abstract class BaseResult<T> implements Result {

        public boolean success;
        public T data;

        public BaseResult(boolean success, T data) {
            this.success = success;
            this.data = data;
        }

        @Override
        public boolean isSuccess() {
            return success;
        }

    }

    class ListResult implements Result {

        /**
         * This holds the requestId given to SequentialTasksRunnable, so subscribers can tell
         * concurrent batches apart.
         */
        public int id;
        public boolean success;
        public List<Result> results;

        public ListResult(int id, boolean success, List<Result> results) {
            this.id = id;
            this.success = success;
            this.results = results;
        }

        @Override
        public boolean isSuccess() {
            return success;
        }

    }


}
