/*
 * Contract for reading, checking, adding and removing favorite tags in a stored set.
 */
package app.repository;

import app.model.Tag;

import java.util.Set;

public interface FavoriteRepository {

    Set<Tag> getFavorites();

    boolean isFavorite(Tag tag);

    void addFavorite(Tag tag);

    void removeFavorite(Tag tag);

}
