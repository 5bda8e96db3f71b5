package net.nend.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Nend native ad client: fetches nothing and answers on the main thread with a
 * plain ad for its spot.
 */
public class NendAdNativeClient {

    public final int spotId;

    /**
     * The api key is ignored here; the real client sends it with each request.
     */
    public NendAdNativeClient(Context context, int spotId, String apiKey) {
        this.spotId = spotId;
    }

    public void loadAd(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new NendAdNative("Ad", "Advertisement for spot " + spotId, "Sponsor"));
            }
        });
    }

    public interface Callback {
        void onSuccess(NendAdNative ad);

        void onFailure(NendError error);
    }

    /** Stand-in for the client's error; the stand-in never fails. */
    public static class NendError {
    }
}
