/*
 * Parameterless task contract whose result carries the list of source groups along with a success
 * flag.
 */
package app.task;

import app.model.SourceGroup;

import java.util.List;

public interface SourceGroupsTask extends Task<Void, SourceGroupsTask.SourceGroupsResult> {

    class SourceGroupsResult extends Result.BaseResult<List<SourceGroup>> {

        public SourceGroupsResult(boolean success, List<SourceGroup> data) {
            super(success, data);
        }

    }

}
