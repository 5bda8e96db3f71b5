/*
 * Holds the application instance passed at construction in a final field.
 */
package app.module;

import com.bratevo.minutenews.BaseApplication;

public class AppModule {
  public final BaseApplication application;

  public AppModule(BaseApplication application) {
    this.application = application;
  }
}
