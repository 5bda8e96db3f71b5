package net.nend.android;

import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the Nend view binder: the ids of the text views an ad is written into.
 */
public class NendAdNativeViewBinder {

    public final Builder ids;

    public NendAdNativeViewBinder(Builder ids) {
        this.ids = ids;
    }

    public NendAdNativeViewHolder createViewHolder(View view) {
        return new NendAdNativeViewHolder(ids.advertisingExplicitly,
                (TextView) view.findViewById(ids.prId), (TextView) view.findViewById(ids.titleId),
                (TextView) view.findViewById(ids.contentId), (TextView) view.findViewById(ids.promotionNameId));
    }

    /**
     * Only the four text ids exist here; the real builder also takes image and action ids.
     */
    public static class Builder {
        public int prId;
        public NendAdNative.AdvertisingExplicitly advertisingExplicitly;
        public int titleId;
        public int promotionNameId;
        public int contentId;

        public Builder prId(int id, NendAdNative.AdvertisingExplicitly explicitly) {
            prId = id;
            advertisingExplicitly = explicitly;
            return this;
        }

        public Builder titleId(int id) {
            titleId = id;
            return this;
        }

        public Builder promotionNameId(int id) {
            promotionNameId = id;
            return this;
        }

        public Builder contentId(int id) {
            contentId = id;
            return this;
        }

        public NendAdNativeViewBinder build() {
            return new NendAdNativeViewBinder(this);
        }
    }
}
