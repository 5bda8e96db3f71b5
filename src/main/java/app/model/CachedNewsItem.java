/*
 * A NewsItem subtype that adds no fields or behavior of its own.
 */
package app.model;

public class CachedNewsItem extends NewsItem {
}
