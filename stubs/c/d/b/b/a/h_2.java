package c.d.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import c.d.b.b.e.a.f9;

/**
 * Stand-in for the Google Mobile Ads banner view (shrunk name): loading fetches nothing, marks the
 * banner loaded and tells the listener on the main thread.
 */
public class h_2 extends FrameLayout {

    public final f9 a = new f9();
    public c_2 listener;

    public h_2(Context context) {
        super(context);
    }

    /**
     * The unit id is dropped here; the real banner view keeps it and throws on loading without
     * one.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(f_2 size) {
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void a(e_2 request) {
        a.h.loaded = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.f();
                }
            }
        });
    }
}
