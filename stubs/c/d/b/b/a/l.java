package c.d.b.b.a;

import android.content.Context;
import android.util.Log;

import c.d.b.b.e.a.h9;

/**
 * Stand-in for the Google Mobile Ads interstitial (shrunk name): loading fetches nothing and marks
 * it loaded; showing logs it and uses it up.
 */
public class l {

    public final h9 a = new h9();

    public l(Context context) {
    }

    public void b(String adUnitId) {
    }

    public void a(e_2 request) {
        a.e.loaded = true;
    }

    public void d() {
        Log.i("Ads", "interstitial shown");
        a.e.loaded = false;
    }
}
