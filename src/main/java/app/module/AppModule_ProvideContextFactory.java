/*
 * Provider for the application Context: get() returns the application field of the AppModule
 * passed to the constructor, the same object on every call, and does no work of its own.
 */
package app.module;

import android.content.Context;

import javax.inject.Provider;

/**
 * Gives the module's application as the Context. The component's DoubleCheck wrapper limits it to
 * one instance.
 */
public final class AppModule_ProvideContextFactory implements Provider<Context> {
  public final AppModule module;

  public AppModule_ProvideContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return module.application;
  }
}
