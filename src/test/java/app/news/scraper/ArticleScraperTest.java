/*
 * Checks ArticleScraper's per-site rules against pages served by a MockWebServer: each site key
 * picks which elements count as article text, how paragraphs and line breaks become lines joined
 * by the platform separator, and which inline tags are kept or dropped. A second test shows that
 * an unknown key fails before any request and that a page's text is fetched only once.
 */
package app.news.scraper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;

public class ArticleScraperTest {

    /**
     * The scraper joins lines with the platform separator, so expected texts are built with it
     * too.
     */
    static final String N = System.lineSeparator();

    /**
     * JUnit makes a new instance per test, so each test gets its own server and its own scraper
     * cache.
     */
    MockWebServer server = new MockWebServer();
    ArticleScraper scraper = new ArticleScraper();

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void eachSiteHasItsRule() throws Exception {
        Map<String, String[]> pages = new LinkedHashMap<>();
        // Only paragraphs inside the article div count, and inline bold text stays in its line,
        // giving "A 2"; the paragraph outside the div is dropped.
        pages.put("asahi", new String[]{"<div class=ArticleText><p>A1</p><p>A <b>2</b></p></div><p>out</p>", "A1" + N + "A 2"});
        pages.put("yomiuri", new String[]{"<div class=article-def><p>Y1</p><p>Y2</p></div>", "Y1" + N + "Y2"});
        pages.put("mainichi", new String[]{"<article><p>M1</p><div><p>M2</p></div></article><p>out</p>", "M1" + N + "M2"});
        pages.put("sankei", new String[]{"<div class=NewsTextFull><p>S1</p></div><p>out</p>", "S1"});
        // Same div class as the first page but a different rule: the line break splits the
        // paragraph and the bold text is dropped.
        pages.put("jiji", new String[]{"<div class=ArticleText><p>J1<br>J2<b>skip</b></p></div>", "J1" + N + "J2"});
        // The strong element becomes its own line after an empty one; the italic text and the
        // caption paragraph are dropped.
        pages.put("sanspo", new String[]{"<div class=NewsDetail><p>T1<strong>Head</strong><i>skip</i></p>"
                + "<p class=caption>Caption</p></div>", "T1" + N + N + "Head"});
        pages.put("yahoo", new String[]{"<p class=hbody>H1<br>H2<b>skip</b></p>", "H1" + N + "H2"});
        // Only the paragraph with the article id counts, even inside the primary area.
        pages.put("nikkan", new String[]{"<div id=contentPrimaryArea><p id=articletext>K1</p><p>out</p></div>", "K1"});
        for (Map.Entry<String, String[]> page : pages.entrySet()) {
            // One response is queued per page and each scrape makes exactly one request, so
            // responses match keys in the insertion order the LinkedHashMap keeps.
            server.enqueue(new MockResponse().setBody("<html><body>" + page.getValue()[0] + "</body></html>"));
            String url = server.url("/" + page.getKey()).toString();
            // The key is the assertion message, naming the failing site.
            assertEquals(page.getKey(), page.getValue()[1], scraper.scrapeArticle(url, page.getKey()));
        }
    }

    @Test
    public void anUnknownKeyGivesNullAndTextIsCachedPerPage() throws Exception {
        String url = server.url("/page").toString();
        // Keys are case-sensitive: the capitalised key is unknown, gives null and makes no
        // request.
        assertNull(scraper.scrapeArticle(url, "Asahi"));
        assertEquals(0, server.getRequestCount());
        server.enqueue(new MockResponse().setBody("<div class=article-def><p>Once</p></div>"));
        assertEquals("Once", scraper.scrapeArticle(url, "yomiuri"));
        // The second call is answered from a per-page cache, as the request count of one shows.
        assertEquals("Once", scraper.scrapeArticle(url, "yomiuri"));
        assertEquals(1, server.getRequestCount());
    }
}
