package net.nend.android;

/**
 * Stand-in for the Nend native ad: a plain ad whose texts intoView writes into the bound views.
 */
public class NendAdNative {

    public final String title;
    public final String content;
    public final String promotionName;

    public NendAdNative(String title, String content, String promotionName) {
        this.title = title;
        this.content = content;
        this.promotionName = promotionName;
    }

    /**
     * Only texts are set; the real intoView also binds images and clicks.
     */
    public void intoView(NendAdNativeViewHolder holder) {
        holder.prView.setText(holder.advertisingExplicitly.name());
        holder.titleView.setText(title);
        holder.contentView.setText(content);
        holder.promotionNameView.setText(promotionName);
    }

    public enum AdvertisingExplicitly {
        PR
    }
}
