/*
 * Fetches a news article page and reduces it to plain text, one extracted paragraph or text run
 * per line. scrapeArticle first checks a four-entry cache keyed by URL. On a miss it maps siteKey
 * to a NewsSite constant, downloads and parses the page with Jsoup, and runs that constant's
 * selector logic. The text is then trimmed and cached, and callers going through the static
 * instance share that one cache.
 */
package app.news.scraper;

import androidx.collection.LruCache;

import app.util.log.LineSeparator;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;
import org.jsoup.select.Selector;

import timber.log.Timber;

public class ArticleScraper {

    public static final ArticleScraper instance = new ArticleScraper();

    /**
     * Holds at most four URL-to-text entries, and LruCache evicts the least recently used one when
     * a fifth is put. Only non-null results are ever stored.
     */
    public final LruCache<String, String> cache = new LruCache<>(4);

    public String scrapeArticle(String siteUrl, String siteKey)
        throws IOException {
        // A hit skips the switch and goes straight to trimming; stored text was already trimmed,
        // so trimming it again changes nothing.
        String article = cache.get(siteUrl);
        if (article == null) {
            // siteKey is compared exactly and case-sensitively with each constant's siteKey. No
            // match, including a null key, leaves UNKNOWN, which has no case below, so article
            // stays null, nothing is cached and null is returned.
            NewsSite site = NewsSite.UNKNOWN;
            for (NewsSite value : NewsSite.values()) {
                if (value.siteKey.equals(siteKey)) {
                    site = value;
                    break;
                }
            }
            switch (site) {
                case ASAHI: {
                    // Jsoup.parse(URL, int) fetches the page itself with a 120000 ms timeout, and
                    // network failures surface as IOException. first() yields null when the
                    // selector matches nothing, so a page without div.ArticleText throws
                    // NullPointerException here instead of giving empty text.
                    Element document = Jsoup.parse(new URL(siteUrl), 120000);
                    StringBuilder body = new StringBuilder();
                    for (Element element : document.select(
                        "div.ArticleText").first().select("p")) {
                        body.append(element.text());
                        body.append(LineSeparator.lineSeparator);
                    }
                    article = body.toString();
                    break;
                }
                case YOMIURI: {
                    Element document = Jsoup.parse(new URL(siteUrl), 120000);
                    StringBuilder body = new StringBuilder();
                    for (Element element : document.select("div.article-def").first().select("p")) {
                        body.append(element.text());
                        body.append(LineSeparator.lineSeparator);
                    }
                    article = body.toString();
                    break;
                }
                case MAINICHI: {
                    Element document = Jsoup.parse(new URL(siteUrl), 120000);
                    StringBuilder body = new StringBuilder();
                    // Selector.select gathers p descendants of every matched article element in
                    // document order, so several article elements are concatenated; no match gives
                    // an empty string rather than an exception.
                    for (Element element : Selector.select(
                        "p", document.select("article"))) {
                        body.append(element.text());
                        body.append(LineSeparator.lineSeparator);
                    }
                    article = body.toString();
                    break;
                }
                case SANKEI: {
                    Element document = Jsoup.parse(new URL(siteUrl), 120000);
                    StringBuilder body = new StringBuilder();
                    for (Element element : Selector.select(
                        "p", document.select("div.NewsTextFull"))) {
                        body.append(element.text());
                        body.append(LineSeparator.lineSeparator);
                    }
                    article = body.toString();
                    break;
                }
                case JIJI: {
                    // Writes the requested URL to the Timber debug log before fetching.
                    Timber.d(siteUrl);
                    Element document = Jsoup.parse(new URL(siteUrl), 120000);
                    StringBuilder body = new StringBuilder();
                    for (Element element : Selector.select(
                        "p", document.select("div.ArticleText"))) {
                        // Only each p's direct children count. TextNode children are appended via
                        // toString, and children whose nodeName() is "br" become line breaks. Every other
                        // child is skipped.
                        for (Node child : element.childNodes()) {
                            if (child instanceof TextNode) {
                                // child.toString() gives the node's HTML form, so entities such as
                                // & may stay escaped, unlike the element.text() used by most other
                                // branches.
                                body.append(child.toString());
                            } else if (child.nodeName().equals("br")) {
                                body.append(LineSeparator.lineSeparator);
                            }
                        }
                    }
                    article = body.toString();
                    break;
                }
                case SANSPO: {
                    Element document = Jsoup.parse(new URL(siteUrl), 120000);
                    StringBuilder body = new StringBuilder();
                    ArrayList<Element> paragraphs = Selector.select(
                        "p", document.select(
                        "div.NewsDetail"));
                    // Captions are searched among the paragraphs themselves: Selector.select
                    // matches paragraphs with the caption class and also caption elements nested
                    // inside them, and only the former can equal a paragraph in the filter below.
                    ArrayList<Element> captions = Selector.select(
                        ".caption", paragraphs);
                    ArrayList<Element> elements = new Elements();
                    // keep only the paragraphs that are not captions
                    for (Element paragraph : paragraphs) {
                        // The nested scan compares every paragraph with every caption, so its cost
                        // grows with their product.
                        boolean found = false;
                        for (Element caption : captions) {
                            if (paragraph.equals(caption)) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            elements.add(paragraph);
                        }
                    }
                    for (Element element : elements) {
                        for (Node child : element.childNodes()) {
                            if (child instanceof TextNode) {
                                body.append(child.toString());
                                body.append(LineSeparator.lineSeparator);
                            } else if (child.nodeName().equals("strong")) {
                                // A strong child is set off by a line break before and after, and
                                // its text() includes text of nested markup. Plain text runs each
                                // end their own line, and every other child, such as a link, is
                                // dropped.
                                body.append(LineSeparator.lineSeparator);
                                body.append(((Element) child).text());
                                body.append(LineSeparator.lineSeparator);
                            }
                        }
                    }
                    article = body.toString();
                    break;
                }
                case YAHOO: {
                    Element document = Jsoup.parse(new URL(siteUrl), 120000);
                    StringBuilder body = new StringBuilder();
                    // Only TextNode children of the element picked by first() are kept, one per line.
                    for (Node child : document.select("p.hbody").first().childNodes()) {
                        if (child instanceof TextNode) {
                            body.append(child.toString());
                            body.append(LineSeparator.lineSeparator);
                        }
                    }
                    article = body.toString();
                    break;
                }
                case NIKKAN: {
                    Element document = Jsoup.parse(new URL(siteUrl), 120000);
                    StringBuilder body = new StringBuilder();
                    // The id selector normally matches one paragraph inside
                    // div#contentPrimaryArea, but every match found is appended.
                    for (Element element : Selector.select(
                        "p#articletext", document.select(
                        "div#contentPrimaryArea"))) {
                        body.append(element.text());
                        body.append(LineSeparator.lineSeparator);
                    }
                    article = body.toString();
                    break;
                }
            }
        }
        // Trimming removes the separator left after the last paragraph; with "\n" as separator,
        // paragraphs A and B give "A\nB\n", stored as "A\nB". If an entry for the URL appeared
        // after the first lookup it is kept, though the fresh text is still returned.
        if (article != null) {
            article = article.trim();
            if (cache.get(siteUrl) == null) {
                cache.put(siteUrl, article);
            }
        }
        return article;
    }
}
