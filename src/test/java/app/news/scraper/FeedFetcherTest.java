/*
 * Checks FeedFetcher against RSS and Atom bodies from a MockWebServer: how titles, links,
 * summaries, authors and dates are pulled from items and entries, that a URL fetched twice is
 * requested once, and that a status outside 2xx becomes an IOException whose connection goes back
 * to the pool.
 */
package app.news.scraper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import app.model.NewsItem;

import java.io.IOException;
import java.time.Instant;
import java.util.List;

import okhttp3.ConnectionPool;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedFetcherTest {

    MockWebServer server = new MockWebServer();
    FeedFetcher fetcher = new FeedFetcher();
    /**
     * Both RSS dates and the first Atom date name this same instant once their +0900 offset is
     * applied, so one expected value serves all three.
     */
    long time = Instant.parse("2024-05-01T00:30:00Z").toEpochMilli();

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Each call queues exactly one response for the one request a fetch of a new URL makes.
     */
    List<NewsItem> fetch(String body) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        return fetcher.fetchFeed(server.url("/feed").toString());
    }

    @Test
    public void readsRssItems() throws Exception {
        // Trace of the first item: the title's runs of white space fold to "Big news", the first
        // link is trimmed and the second ignored, the CDATA HTML is stripped to "Hello world" and
        // the creator is trimmed. The channel's own title and link make no item. The second item
        // has no link and a date without seconds, which is still parsed.
        List<NewsItem> items = fetch("<?xml version=\"1.0\"?><rss xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><channel>"
                + "<title>Channel</title><link>http://example.com/</link>"
                + "<item><title>  Big \n news </title><link> http://example.com/1 </link><link>http://other/</link>"
                + "<description><![CDATA[<p>Hello <b>world</b></p>]]></description><dc:creator> Reporter </dc:creator>"
                + "<pubDate>Wed, 1 May 2024 09:30:00 +0900</pubDate></item>"
                + "<item><title>Second</title><dc:date>2024-05-01T09:30+0900</dc:date></item>"
                + "</channel></rss>");
        assertEquals(2, items.size());
        NewsItem first = items.get(0);
        assertEquals("Big news", first.title);
        assertEquals("http://example.com/1", first.link);
        assertEquals("Hello world", first.summary);
        assertEquals("Reporter", first.author);
        assertEquals(time, first.publishedDate.getTime());
        assertEquals(time, items.get(1).publishedDate.getTime());
        assertNull(items.get(1).link);
        // Fetching the same URL again yields an equal list with no further request, shown by the
        // count of one.
        assertEquals(items, fetcher.fetchFeed(server.url("/feed").toString()));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void readsAtomEntries() throws Exception {
        // The summary's escaped tags are unescaped and then stripped, leaving "Short text"; the
        // author comes from the name inside author. In the second entry the date cannot be parsed
        // and the bare name sits outside any author element, so both stay null.
        List<NewsItem> items = fetch("<?xml version=\"1.0\"?><feed xmlns=\"http://www.w3.org/2005/Atom\">"
                + "<title>Feed</title><entry><title>Entry</title><link>http://example.com/e</link>"
                + "<summary>&lt;i&gt;Short&lt;/i&gt; text</summary><author><name>Writer</name></author>"
                + "<published>2024-05-01T09:30:00+0900</published></entry>"
                + "<entry><title>Later</title><date>no date</date><name>Not an author</name></entry></feed>");
        assertEquals(2, items.size());
        assertEquals("Entry", items.get(0).title);
        assertEquals("http://example.com/e", items.get(0).link);
        assertEquals("Short text", items.get(0).summary);
        assertEquals("Writer", items.get(0).author);
        assertEquals(time, items.get(0).publishedDate.getTime());
        assertNull(items.get(1).author);
        assertNull(items.get(1).publishedDate);
    }

    @Test
    public void aStatusOutsideTwoHundredFails() throws Exception {
        // A body is sent with the 404 so the pool check below has an open response to account for.
        server.enqueue(new MockResponse().setResponseCode(404).setBody("Not found"));
        try {
            fetcher.fetchFeed(server.url("/missing").toString());
            fail();
        } catch (IOException e) {
            // The message holds the status code in this exact bracketed form.
            assertEquals("[status code : 404]", e.getMessage());
        }
        ConnectionPool pool = fetcher.client.connectionPool();
        // Equal counts mean every pooled connection is idle, so the failed response was closed
        // rather than left holding its connection.
        assertEquals(pool.connectionCount(), pool.idleConnectionCount());
    }
}
