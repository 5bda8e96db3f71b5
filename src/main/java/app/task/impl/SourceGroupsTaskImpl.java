/*
 * Loads source groups from a SourceRepository and marks the result successful only when at least
 * one group is present.
 */
package app.task.impl;

import app.model.SourceGroup;
import app.repository.SourceRepository;
import app.task.SourceGroupsTask;

import java.util.List;

public class SourceGroupsTaskImpl implements SourceGroupsTask {

    public SourceRepository repository;

    public SourceGroupsTaskImpl(SourceRepository repository) {
        this.repository = repository;
    }

    @Override
    public SourceGroupsResult execute(Void param) {
        List<SourceGroup> sourceGroups;
        SourceGroupsResult result;

        sourceGroups = repository.getSourceGroups();

        // The repository must return a non-null list, since size() is called directly. An empty
        // list is still passed along inside the failed result.
        if (sourceGroups.size() > 0) {
            result = new SourceGroupsResult(true, sourceGroups);
        } else {
            result = new SourceGroupsResult(false, sourceGroups);
        }

        return result;
    }

}
