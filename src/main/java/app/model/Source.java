package app.model;

import java.io.Serializable;

/**
 * A news source, serializable, with every field publicly settable.
 */
public class Source implements Serializable {

    public String name;
    public String url;
    public String logoUrl;
    public String description;

    public Source(String name, String url, String logoUrl, String description) {
        this.name = name;
        this.url = url;
        this.logoUrl = logoUrl;
        this.description = description;
    }

}
