package app.di;

/**
 * The application's component; AppComponentImpl holds its providers.
 */
public interface AppComponent {
}
