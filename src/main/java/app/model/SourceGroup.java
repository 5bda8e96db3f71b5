/*
 * A serializable, named and titled group of Source entries; the constructor keeps the given list
 * itself, so later changes to that list show through.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class SourceGroup implements Serializable {

    public String name;
    public String title;
    public List<Source> sources;

    public SourceGroup(String name, String title, List<Source> sources) {
        this.name = name;
        this.title = title;
        this.sources = sources;
    }

}
