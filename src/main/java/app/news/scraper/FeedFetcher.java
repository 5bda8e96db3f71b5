/*
 * Downloads a feed over HTTP and turns it into NewsItem objects. fetchFeed checks a four-entry
 * cache keyed by URL, otherwise sends a GET with the shared OkHttpClient, rejects non-2xx
 * statuses, and walks the XML with a pull parser. Each item or entry start tag begins a NewsItem,
 * child tags fill its fields, and the closing tag adds it to the list. Date text goes through
 * parseDate, which tries the configured SimpleDateFormat patterns in turn.
 */
package app.news.scraper;

import android.text.TextUtils;
import android.util.Xml;

import androidx.collection.LruCache;

import app.model.NewsItem;

import app.util.text.StringHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.ui.choice.format.DateFormatter;

public class FeedFetcher {

	public static final FeedFetcher instance = new FeedFetcher();

	public final OkHttpClient client;
	/**
	 * A HashSet, so parseDate tries these patterns in hash order, not in the order they are added.
	 */
	public final Set<SimpleDateFormat> dateFormats = new HashSet<>();
	/**
	 * Keyed by the URL as passed in, not the rewritten http one. The cached list object itself is
	 * returned, so changes a caller makes to it are seen by later callers.
	 */
	public final LruCache<String, List<NewsItem>> feedCache = new LruCache<>(4);

	public FeedFetcher() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		TimeUnit unit = TimeUnit.SECONDS;
		// Connecting may take up to 20 seconds, reading and writing up to 15 seconds each.
		builder.connectTimeout(20L, unit);
		builder.readTimeout(15L, unit);
		builder.writeTimeout(15L, unit);
		client = builder.build();
		dateFormats.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US));
		dateFormats.add(new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US));
		dateFormats.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ", Locale.US));
		dateFormats.add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US));
	}

	public List<NewsItem> fetchFeed(String url)
		throws IOException, XmlPullParserException {
		List<NewsItem> result = feedCache.get(url);
		if (result == null) {
			Request.Builder requestBuilder = new Request.Builder();
			requestBuilder.header("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1)");
			requestBuilder.addHeader("Content-Type", "application/json");
			// web socket schemes are fetched over plain http(s)
			String httpUrl = url.regionMatches(true, 0, "ws:", 0, 3)
					? StringHelper.newBuilder("http:").append(url.substring(3)).toString()
					: url.regionMatches(true, 0, "wss:", 0, 4)
					? StringHelper.newBuilder("https:").append(url.substring(4)).toString()
					: url;
			requestBuilder.url(httpUrl);
			requestBuilder.get();
			Request request = requestBuilder.build();
			Response response = client.newCall(request).execute();
			// bytes() reads the whole body and closes it, so the connection is freed whether the
			// status check or the parse below fails.
			byte[] body = response.body().bytes();
			// Any status outside 200 to 299 throws IOException with the code in the message, after
			// the body has been read.
			int code = response.code();
			if (!(code >= 200 && code < 300)) throw new IOException(
					StringHelper.newBuilder("[status code : ").append(response.code()).append("]").toString());
			InputStream content = new ByteArrayInputStream(body);
			List<NewsItem> fetchedItems = new ArrayList<>();
			XmlPullParser parser = Xml.newPullParser();
			// Names are matched with their prefixes, such as dc:creator, so namespaces stay unprocessed.
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			// A null encoding lets the parser detect the encoding from the document itself.
			parser.setInput(content,null);
			NewsItem item = null;
			boolean inAuthorName = false;
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT){
				if(eventType == XmlPullParser.START_TAG){
					String name = parser.getName();
					if(TextUtils.equals(name, "item")){
						item = new NewsItem();
					} else if(TextUtils.equals(name, "entry")) {
						item = new NewsItem();
					} else if (item != null) {
						if(TextUtils.equals(name, "title")){
							// nextText reads up to the matching end tag and leaves the parser
							// there, so the END_TAG branch below never sees title, link or other
							// tags read this way. Tags met before the first item or entry are
							// ignored while item is still null.
							item.title = DateFormatter.cleanText(parser.nextText());
						} else if(TextUtils.equals(name, "link")){
							// Only the first link fills item.link; later link tags in the same item
							// are skipped.
							if (DateFormatter.isNullOrEmpty(item.link)) {
								item.link = parser.nextText().trim();
							}
						} else if(TextUtils.equals(name, "description")){
							// The non-greedy pattern strips markup from escaped HTML, e.g.
							// "<b>Hi</b> there" becomes "Hi there". Both description and summary
							// fill item.summary, so whichever comes later in the item wins.
							item.summary = DateFormatter.cleanText(
								parser.nextText().replaceAll("<.+?>", ""));
						} else if(TextUtils.equals(name, "summary")){
							item.summary = DateFormatter.cleanText(
								parser.nextText().replaceAll("<.+?>", ""));
						} else if(TextUtils.equals(name, "dc:creator")){
							item.author = parser.nextText().trim();
						} else if(TextUtils.equals(name, "author")){
							// An author's name sits in a nested name tag; the flag limits name
							// handling to the inside of author, so other name tags are ignored.
							inAuthorName = true;
						} else if(TextUtils.equals(name, "name") && inAuthorName){
							item.author = parser.nextText().trim();
						} else if(TextUtils.equals(name, "dc:date")
							|| TextUtils.equals(name, "date")
							|| TextUtils.equals(name, "pubDate")){
							// Text that no pattern can parse leaves publishedDate null.
							item.publishedDate = parseDate(parser.nextText().trim());
						} else if(TextUtils.equals(name, "published")){
							item.publishedDate = parseDate(parser.nextText().trim());
						}
					}
				} else if(eventType == XmlPullParser.END_TAG) {
					String name = parser.getName();
					if(TextUtils.equals(name, "item")){
						fetchedItems.add(item);
					} else if(TextUtils.equals(name, "entry")){
						fetchedItems.add(item);
					} else if(TextUtils.equals(name, "author")){
						inAuthorName = false;
					}
				}
				eventType = parser.next();
			}
			if (feedCache.get(url) == null) {
				feedCache.put(url, fetchedItems);
			}
			result = fetchedItems;
		}
		return result;
	}

	/**
	 * Returns the first pattern that parses without ParseException, or null when every pattern
	 * fails.
	 */
	public final Date parseDate(String date) {
		Date result = null;
		for (SimpleDateFormat iteratorDateFormat : dateFormats) {
			try {
				result = iteratorDateFormat.parse(date);
			} catch (ParseException ignored) {
			}
			if (result != null) {
				break;
			}
		}
		return result;
	}
}
