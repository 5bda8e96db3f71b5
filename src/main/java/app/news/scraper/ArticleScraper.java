package app.news.scraper;

import b.e.f_2;

import app.util.log.LineSeparator;

import e.a.a.g_2;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import org.jsoup.nodes.h_2;
import org.jsoup.nodes.l;
import org.jsoup.nodes.n;
import org.jsoup.select.Selector;

/**
 * Pulls an article's body text from a page, choosing the extraction rule by siteKey.
 */
public class ArticleScraper {

    public static final ArticleScraper instance = new ArticleScraper();

    /**
     * Keyed by page URL; holds trimmed article text.
     */
    public final f_2<String, String> cache = new f_2<>(4);

    /**
     * A malformed siteUrl surfaces as MalformedURLException, which is an IOException.
     */
    public String scrapeArticle(String siteUrl, String siteKey)
        throws IOException {
        // Cached text skips both the site lookup and the network fetch.
        String article = cache.a(siteUrl);
        if (article == null) {
            NewsSite site = NewsSite.UNKNOWN;
            // siteKey must match a NewsSite key exactly, case included. Anything else stays
            // UNKNOWN, no branch runs, and null is returned without caching.
            for (NewsSite value : NewsSite.values()) {
                if (value.siteKey.equals(siteKey)) {
                    site = value;
                    break;
                }
            }
            switch (site) {
                case ASAHI: {
                    h_2 document = g_2.l(new URL(siteUrl), 120000);
                    // Each paragraph is followed by a line separator. The trailing one is removed
                    // by the trim before caching.
                    StringBuilder body = new StringBuilder();
                    for (h_2 element : document.N(
                        "div.ArticleText").h().N("p")) {
                        body.append(element.O());
                        body.append(LineSeparator.lineSeparator);
                    }
                    article = body.toString();
                    break;
                }
                case YOMIURI: {
                    h_2 document = g_2.l(new URL(siteUrl), 120000);
                    StringBuilder body = new StringBuilder();
                    for (h_2 element : document.N("div.article-def").h().N("p")) {
                        body.append(element.O());
                        body.append(LineSeparator.lineSeparator);
                    }
                    article = body.toString();
                    break;
                }
                case MAINICHI: {
                    h_2 document = g_2.l(new URL(siteUrl), 120000);
                    StringBuilder body = new StringBuilder();
                    for (h_2 element : Selector.a(
                        "p", document.N("article"))) {
                        body.append(element.O());
                        body.append(LineSeparator.lineSeparator);
                    }
                    article = body.toString();
                    break;
                }
                case SANKEI: {
                    h_2 document = g_2.l(new URL(siteUrl), 120000);
                    StringBuilder body = new StringBuilder();
                    for (h_2 element : Selector.a(
                        "p", document.N("div.NewsTextFull"))) {
                        body.append(element.O());
                        body.append(LineSeparator.lineSeparator);
                    }
                    article = body.toString();
                    break;
                }
                case JIJI: {
                    j.a.a_2.d.a(siteUrl, new Object[0]);
                    h_2 document = g_2.l(new URL(siteUrl), 120000);
                    StringBuilder body = new StringBuilder();
                    for (h_2 element : Selector.a(
                        "p", document.N("div.ArticleText"))) {
                        // Only each p's direct children count. n children are appended via
                        // toString, and children whose s() is "br" become line breaks. Every other
                        // child is skipped.
                        for (l child : element.j()) {
                            if (child instanceof n) {
                                body.append(child.toString());
                            } else if (child.s().equals("br")) {
                                body.append(LineSeparator.lineSeparator);
                            }
                        }
                    }
                    article = body.toString();
                    break;
                }
                case SANSPO: {
                    h_2 document = g_2.l(new URL(siteUrl), 120000);
                    StringBuilder body = new StringBuilder();
                    ArrayList<h_2> images = Selector.a(
                        "p", document.N(
                        "div.NewsDetail"));
                    ArrayList<h_2> texts = Selector.a(
                        ".caption", images);
                    ArrayList<h_2> elements = new i.b.h.c_2();
                    // keep only the paragraphs that are not captions
                    for (h_2 image : images) {
                        boolean found = false;
                        for (h_2 text : texts) {
                            if (image.equals(text)) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            elements.add(image);
                        }
                    }
                    for (h_2 element : elements) {
                        for (l child : element.j()) {
                            if (child instanceof n) {
                                body.append(child.toString());
                                body.append(LineSeparator.lineSeparator);
                            } else if (child.s().equals("strong")) {
                                body.append(LineSeparator.lineSeparator);
                                body.append(((h_2) child).O());
                                body.append(LineSeparator.lineSeparator);
                            }
                        }
                    }
                    article = body.toString();
                    break;
                }
                case YAHOO: {
                    h_2 document = g_2.l(new URL(siteUrl), 120000);
                    StringBuilder body = new StringBuilder();
                    // Only n children of the element picked by h() are kept, one per line.
                    for (l child : document.N("p.hbody").h().j()) {
                        if (child instanceof n) {
                            body.append(child.toString());
                            body.append(LineSeparator.lineSeparator);
                        }
                    }
                    article = body.toString();
                    break;
                }
                case NIKKAN: {
                    h_2 document = g_2.l(new URL(siteUrl), 120000);
                    StringBuilder body = new StringBuilder();
                    for (h_2 image : Selector.a(
                        "p#articletext", document.N(
                        "div#contentPrimaryArea"))) {
                        body.append(image.O());
                        body.append(LineSeparator.lineSeparator);
                    }
                    article = body.toString();
                    break;
                }
            }
        }
        // An empty string is cached too; only null is not. An entry already present for siteUrl is
        // not replaced, and this call still returns its own text.
        if (article != null) {
            article = article.trim();
            if (cache.a(siteUrl) == null) {
                cache.b(siteUrl, article);
            }
        }
        return article;
    }
}
