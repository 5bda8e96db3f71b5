/*
 * A serializable feed description that pairs a name and display title with the feed URL and a site
 * key, all set by the constructor.
 */
package app.model;

import java.io.Serializable;

public class Source implements Serializable {

    public String name;
    public String title;
    public String feedUrl;
    public String siteKey;

    public Source(String name, String title, String feedUrl, String siteKey) {
        this.name = name;
        this.title = title;
        this.feedUrl = feedUrl;
        this.siteKey = siteKey;
    }

}
