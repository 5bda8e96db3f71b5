/*
 * Holds an l and an Activity, and when run calls the l's method a with a new e_2 built from a new
 * e_2.a_2 and null.
 */
package app.ads;

import android.app.Activity;

import c.d.b.b.a.e_2;
import c.d.b.b.a.l;

public final class AdLoadTask implements Runnable {
  public final l adLoader;
  public final Activity activity;

  public AdLoadTask(l adLoader, Activity activity) {
    this.adLoader = adLoader;
    this.activity = activity;
  }

  @Override
  public void run() {
    adLoader.a(new e_2(new e_2.a_2(), null));
  }
}
