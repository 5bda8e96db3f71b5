/*
 * Renders two kinds of rows from one list. CachedNewsItem entries become native ad rows, and all
 * other items become news rows with title, summary and date. Each kind has its own layout and
 * holder type, and the holder type stored in a recycled view's tag decides whether that view can
 * be reused. Ads are fetched asynchronously per list position and kept in loadedAds. When an ad
 * arrives, notifyDataSetChanged makes getView run again and bind it. News titles turn to the
 * secondary color once they are older than an hours-based window read from preferences.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.model.CachedNewsItem;
import app.model.NewsItem;

import app.ui.choice.format.DateFormatter;

import com.bratevo.minutenews.R;

import java.util.HashMap;
import java.util.List;

import net.nend.android.NendAdNative;
import net.nend.android.NendAdNativeClient;
import net.nend.android.NendAdNativeViewBinder;
import net.nend.android.NendAdNativeViewHolder;

public class NewsListAdapter extends ArrayAdapter<NewsItem> {

  public LayoutInflater inflater;
  public int arrivalsWindowMs;
  public NendAdNativeClient adClient;
  public NendAdNativeViewBinder adBinder;
  public int primaryTextColor;
  public int secondaryTextColor;

  // keeps loaded ads per position so they are not loaded again
  public HashMap<Integer, NendAdNative> loadedAds = new HashMap<Integer, NendAdNative>();

  public class ViewHolder {
    public TextView titleView;
    public TextView descriptionView;
    public TextView pubDateView;
  }

  public NewsListAdapter(Context context, int resource, List<NewsItem> objects) {
    super(context, resource, objects);
    this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
    // The preference holds hours; for example "24" becomes 24*1000*60*60 = 86,400,000 ms, and "0"
    // turns aging off. A non-numeric value throws NumberFormatException. Values above 596 hours
    // overflow int.
    this.arrivalsWindowMs = Integer.parseInt(pref.getString("pref_arrivals", "0")) * 1000 * 60 * 60;

    Resources.Theme theme = context.getTheme();
    Resources resources = context.getResources();

    TypedValue primaryValue = new TypedValue();
    theme.resolveAttribute(R.attr.firstTextColor, primaryValue, true);
    // The attribute must resolve to a color resource; a literal color leaves resourceId at 0 and
    // getColor then fails.
    primaryTextColor = resources.getColor(primaryValue.resourceId);
    TypedValue secondaryValue = new TypedValue();
    theme.resolveAttribute(R.attr.secondTextColor, secondaryValue, true);
    secondaryTextColor = resources.getColor(secondaryValue.resourceId);

    // ad views
    adBinder = new NendAdNativeViewBinder.Builder()
        .prId(R.id.ad_pr, NendAdNative.AdvertisingExplicitly.PR)
        .titleId(R.id.ad_title)
        .promotionNameId(R.id.ad_promotion_name)
        .contentId(R.id.ad_content)
        .build();

    // The spot id string resource must parse as an integer, or construction throws.
    int spot = Integer.parseInt(context.getResources().getString(R.string.ad_native_spot_id));
    String key = context.getResources().getString(R.string.ad_native_api_key);
    adClient = new NendAdNativeClient(context, spot, key);
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    //get item for current item
    final NewsItem item = getItem(position);
    // reuse already existing views
    if (item instanceof CachedNewsItem) {
      NendAdNativeViewHolder holder;
      // The adapter declares no separate view types, so the list can hand back a news row here; a
      // ViewHolder tag means a fresh ad layout is inflated instead.
      if (convertView == null || convertView.getTag() instanceof ViewHolder) {
        convertView = inflater.inflate(R.layout.news_list_ad, parent, false);
        holder = adBinder.createViewHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (NendAdNativeViewHolder) convertView.getTag();
      }
      // Three states per position: a stored ad is bound, a null entry means a request is pending
      // and nothing is done, and no entry starts a request.
      if (this.loadedAds.get(position) != null) {
        loadedAds.get(position).intoView(holder);
      } else if (!loadedAds.containsKey(position)) {
        // A null entry marks a request in flight, so redraws before it answers send no other.
        loadedAds.put(position, null);
        // Loading is asynchronous, and the holder may show another row by the time it answers.
        adClient.loadAd(new NendAdNativeClient.Callback() {
          @Override
          public void onSuccess(NendAdNative ad) {
            // store the ad and redraw, so it goes to the row that shows this position now
            loadedAds.put(position, ad);
            // The redraw calls getView again for this position, which now finds the ad and binds
            // it through the first branch.
            notifyDataSetChanged();
          }

          @Override
          public void onFailure(NendAdNativeClient.NendError nendError) {
            // a later redraw asks again
            loadedAds.remove(position);
          }
        });
      }
    } else {
      ViewHolder holder;
      // Mirrors the ad branch: a view tagged with an ad holder cannot be reused for a news item.
      if (convertView == null || convertView.getTag() instanceof NendAdNativeViewHolder) {
        convertView = inflater.inflate(R.layout.news_list_item, parent, false);
        holder = new ViewHolder();
        holder.titleView = convertView.findViewById(R.id.title);
        holder.descriptionView = convertView.findViewById(R.id.description);
        holder.pubDateView = convertView.findViewById(R.id.pubdate);
        convertView.setTag(holder);
      } else {
        // reuse already existing view
        holder = (ViewHolder) convertView.getTag();
      }
      //fill data in view
      holder.titleView.setText(item.title);
      // items older than the arrivals window get the secondary text color
      boolean isExpired = !(item.publishedDate == null
          || arrivalsWindowMs == 0
          || System.currentTimeMillis() - item.publishedDate.getTime() <= arrivalsWindowMs);
      // For example, with a 1-hour window (3,600,000 ms), an item published 2 hours ago has a
      // difference of 7,200,000 and gets the secondary color.
      holder.titleView.setTextColor(isExpired ? this.secondaryTextColor : this.primaryTextColor);
      holder.descriptionView.setText(item.summary);
      // An empty string is set explicitly so a recycled view does not keep the previous item's
      // date.
      holder.pubDateView.setText(item.publishedDate != null ? DateFormatter.formatDate(item.publishedDate) : "");
    }
    return convertView;
  }
}
