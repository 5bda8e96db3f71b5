package net.nend.android;

import android.widget.TextView;

/**
 * Stand-in for the Nend view holder: the text views of one ad row.
 */
public class NendAdNativeViewHolder {

    public final NendAdNative.AdvertisingExplicitly advertisingExplicitly;
    public final TextView prView;
    public final TextView titleView;
    public final TextView contentView;
    public final TextView promotionNameView;

    public NendAdNativeViewHolder(NendAdNative.AdvertisingExplicitly advertisingExplicitly, TextView prView,
            TextView titleView, TextView contentView, TextView promotionNameView) {
        this.advertisingExplicitly = advertisingExplicitly;
        this.prView = prView;
        this.titleView = titleView;
        this.contentView = contentView;
        this.promotionNameView = promotionNameView;
    }
}
