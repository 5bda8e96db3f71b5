/*
 * Toggles a tag in the FavoriteRepository, removing it if it is already a favorite and adding it
 * otherwise. It then reads back the full favorite set for the result.
 */
package app.task.impl;

import app.model.Tag;
import app.repository.FavoriteRepository;
import app.task.ToggleFavoriteTask;

import java.util.Set;

public class ToggleFavoriteTaskImpl implements ToggleFavoriteTask {

    public FavoriteRepository repository;

    public ToggleFavoriteTaskImpl(FavoriteRepository repository) {
        this.repository = repository;
    }

    @Override
    public ToggleFavoriteResult execute(ToggleFavoriteParams params) {
        Set<Tag> favorites;
        boolean success;

        Tag tag = params.tag;

        if (repository.isFavorite(tag)) {
            repository.removeFavorite(tag);
        } else {
            repository.addFavorite(tag);
        }

        // Reading after the change gives listeners the updated set to redraw from. Success is
        // always true because none of these repository calls reports failure.
        favorites = repository.getFavorites();
        success = true;

        return new ToggleFavoriteResult(success, favorites);
    }

}
