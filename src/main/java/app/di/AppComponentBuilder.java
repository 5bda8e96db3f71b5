package app.di;

/**
 * Builder type that AppComponentImpl takes; the application passes none.
 */
public interface AppComponentBuilder {
}
