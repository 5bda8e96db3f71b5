/*
 * Creates a new ToggleFavoriteTaskImpl on each get, backed by the favourite repository from its
 * provider.
 */
package app.module;

import app.repository.FavoriteRepository;
import app.task.ToggleFavoriteTask;
import app.task.impl.ToggleFavoriteTaskImpl;

import java.util.Objects;

import javax.inject.Provider;

public final class FavoritesListPresenterFactory implements Provider<ToggleFavoriteTask> {
  public final RepositoryModule module;

  public final Provider<FavoriteRepository> favoritesStoreProvider;

  public FavoritesListPresenterFactory(
      RepositoryModule module, Provider<FavoriteRepository> favoritesStoreProvider) {
    this.module = module;
    this.favoritesStoreProvider = favoritesStoreProvider;
  }

  @Override
  public ToggleFavoriteTask get() {
    // Through the DoubleCheck wrapper this is the same store FavoritesPresenterFactory receives,
    // so a toggle is visible to the favourites task. The null check on the module runs after this
    // call.
    FavoriteRepository favoritesStore = favoritesStoreProvider.get();
    Objects.requireNonNull(module);
    return new ToggleFavoriteTaskImpl(favoritesStore);
  }
}
