/*
 * Carries no state; the data factories only require it to be non-null.
 */
package app.module;

public class DataModule {
}
