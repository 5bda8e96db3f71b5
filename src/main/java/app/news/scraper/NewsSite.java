/*
 * Maps each supported site key string to a constant, with UNKNOWN as the fallback when no key
 * matches.
 */
package app.news.scraper;

public enum NewsSite {
	
	ASAHI("asahi"),
	YOMIURI("yomiuri"),
	MAINICHI("mainichi"),
	SANKEI("sankei"),
	JIJI("jiji"),
	SANSPO("sanspo"),
	YAHOO("yahoo"),
	NIKKAN("nikkan"),
	UNKNOWN("unknown");
	
	public String siteKey;

	NewsSite(String siteKey) {
		this.siteKey = siteKey;
	}
}
