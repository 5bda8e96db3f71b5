/*
 * Keeps favourite tags in the default shared preferences as one comma-separated string. Every
 * change reads the whole set, edits it and writes all of it back. getFavorites builds a fresh
 * TreeSet on each call, so callers may modify the returned set freely.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.model.Tag;
import app.repository.FavoriteRepository;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

public class FavoritesStore implements FavoriteRepository {
  public SharedPreferences preferences;

  public FavoritesStore(Context context) {
    preferences = PreferenceManager.getDefaultSharedPreferences(context);
  }

  @Override
  public Set<Tag> getFavorites() {
    // A missing key reads as the empty string, which yields an empty set.
    String favoritesString = preferences.getString("internal_pref_fav", "");

    TreeSet<Tag> favorites = new TreeSet<>();

    // split drops trailing empty strings, so the comma saveFavorites appends after every name adds
    // no extra tag; an empty string still splits into one empty name, which is skipped.
    for (String name: Arrays.asList(favoritesString.split(","))) {
      if (!name.isEmpty()) favorites.add(new Tag(name));
    }

    return favorites;
  }

  @Override
  public boolean isFavorite(Tag tag) {
    return getFavorites().contains(tag);
  }

  @Override
  public void addFavorite(Tag tag) {
    Set<Tag> favorites = getFavorites();
    // Adding a tag that is already present leaves the set unchanged, but the set is still saved.
    favorites.add(tag);
    saveFavorites(favorites);
  }

  @Override
  public void removeFavorite(Tag tag) {
    Set<Tag> favorites = getFavorites();
    favorites.remove(tag);
    saveFavorites(favorites);
  }

  /**
   * Writes names in the set's iteration order, each followed by a comma, so {a, b} becomes "a,b,".
   * Names must not contain commas, since a name like "a,b" would read back as two tags.
   */
  public final void saveFavorites(Set<Tag> favorites) {
    StringBuilder result = new StringBuilder();

    for (Tag tag: favorites) {
      result.append(tag.name).append(",");
    }

    SharedPreferences.Editor edit = preferences.edit();
    edit.putString("internal_pref_fav", result.toString());
    // apply updates the in-memory preferences at once and writes to disk in the background.
    edit.apply();
  }
}
