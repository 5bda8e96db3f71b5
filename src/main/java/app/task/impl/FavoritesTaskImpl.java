/*
 * Reads the favorite tags from a FavoriteRepository and wraps them in a FavoritesResult.
 */
package app.task.impl;

import app.model.Tag;
import app.repository.FavoriteRepository;
import app.task.FavoritesTask;

import java.util.Set;

public class FavoritesTaskImpl implements FavoritesTask {

    public FavoriteRepository repository;

    public FavoritesTaskImpl(FavoriteRepository repository) {
        this.repository = repository;
    }

    @Override
    public FavoritesResult execute(Void param) {
        Set<Tag> favorites = repository.getFavorites();
        // This always reports success, even when the repository returns an empty set or null.
        return new FavoritesResult(true, favorites);
    }

}
