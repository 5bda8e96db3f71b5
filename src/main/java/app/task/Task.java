/*
 * A unit of work that turns one parameter into a Result.
 */
package app.task;

public interface Task<T, E extends Result> {

    E execute(T param);

}
