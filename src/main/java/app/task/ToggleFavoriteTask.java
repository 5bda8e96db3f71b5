/*
 * Task contract that flips one tag's favorite membership: ToggleFavoriteParams carries the tag,
 * and ToggleFavoriteResult returns the favorite set after the change as its data.
 */
package app.task;

import app.model.Tag;

import java.util.Set;

public interface ToggleFavoriteTask extends Task<ToggleFavoriteTask.ToggleFavoriteParams, ToggleFavoriteTask.ToggleFavoriteResult> {

    class ToggleFavoriteParams {

        public Tag tag;

        public ToggleFavoriteParams(Tag tag, boolean status) {
            this.tag = tag;
        }

    }

    class ToggleFavoriteResult extends Result.BaseResult<Set<Tag>> {

        public ToggleFavoriteResult(boolean success, Set<Tag> data) {
            super(success, data);
        }

    }

}
