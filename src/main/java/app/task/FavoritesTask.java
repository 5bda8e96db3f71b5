/*
 * Parameterless task contract whose result carries the current set of favorite tags.
 */
package app.task;

import app.model.Tag;

import java.util.Set;

public interface FavoritesTask extends Task<Void, FavoritesTask.FavoritesResult> {

    class FavoritesResult extends Result.BaseResult<Set<Tag>> {

        public FavoritesResult(boolean success, Set<Tag> tags) {
            super(success, tags);
        }

    }

}
