/*
 * Contract that supplies the groups of news sources as a list.
 */
package app.repository;

import app.model.SourceGroup;

import java.util.List;

public interface SourceRepository {

    List<SourceGroup> getSourceGroups();

}
