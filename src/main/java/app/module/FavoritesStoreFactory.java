/*
 * Builds a new FavoritesStore from the provided context on every get call.
 */
package app.module;

import android.content.Context;

import app.data.FavoritesStore;
import app.repository.FavoriteRepository;

import java.util.Objects;

import javax.inject.Provider;

public final class FavoritesStoreFactory implements Provider<FavoriteRepository> {
  public final DataModule module;

  public final Provider<Context> contextProvider;

  public FavoritesStoreFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FavoriteRepository get() {
    Context context = contextProvider.get();
    // This throws NullPointerException for a null module, and the module is not used further. The
    // one shared store comes from the DoubleCheck wrapper around this factory.
    Objects.requireNonNull(module);
    return new FavoritesStore(context);
  }
}
