/*
 * Carries no state; the task factories only require it to be non-null.
 */
package app.module;

public class RepositoryModule {
}
