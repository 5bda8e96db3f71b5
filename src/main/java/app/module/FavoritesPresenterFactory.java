/*
 * Creates a new FavoritesTaskImpl on each get, using the favourite repository supplied by its
 * provider.
 */
package app.module;

import app.repository.FavoriteRepository;
import app.task.FavoritesTask;
import app.task.impl.FavoritesTaskImpl;

import java.util.Objects;

import javax.inject.Provider;

public final class FavoritesPresenterFactory implements Provider<FavoritesTask> {
  public final RepositoryModule module;

  public final Provider<FavoriteRepository> favoritesStoreProvider;

  public FavoritesPresenterFactory(
      RepositoryModule module, Provider<FavoriteRepository> favoritesStoreProvider) {
    this.module = module;
    this.favoritesStoreProvider = favoritesStoreProvider;
  }

  @Override
  public FavoritesTask get() {
    // The store is obtained first, then a null module throws NullPointerException. The module
    // plays no other part in building the task.
    FavoriteRepository favoritesStore = favoritesStoreProvider.get();
    Objects.requireNonNull(module);
    return new FavoritesTaskImpl(favoritesStore);
  }
}
