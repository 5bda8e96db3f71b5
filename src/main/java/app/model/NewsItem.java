/*
 * A serializable article record with public, mutable fields for link, title, summary, author and
 * publish date.
 */
package app.model;

import java.io.Serializable;
import java.util.Date;

public class NewsItem implements Serializable {

    public String link;
    public String title;
    public String summary;
    public String author;
    public Date publishedDate;

}
