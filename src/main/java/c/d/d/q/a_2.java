/*
 * Works out the default data-collection flag for one persistence key and keeps it in d, alongside
 * the context, its preferences and the broker c. A value stored in the prefixed preferences file
 * wins; otherwise a manifest meta-data entry is used; if neither exists the flag stays true.
 */
package c.d.d.q;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import c.d.d.m.c_2;

public class a_2 {
  public final Context a;
  public final SharedPreferences b;
  public final c_2 c;
  public boolean d;

  public a_2(Context context, String persistenceKey, c_2 deferredBroker) {
    // From Android N on, preferences come from device-protected storage, which stays readable
    // before the user unlocks the device.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      context = context.createDeviceProtectedStorageContext();
    }
    this.a = context;
    this.b =
        context.getSharedPreferences(
            "com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);
    this.c = deferredBroker;
    boolean contains =
        this.b.contains("firebase_data_collection_default_enabled");
    // True is the default whenever neither the preferences nor the manifest hold the key.
    boolean enabled = true;
    if (contains) {
      enabled = this.b.getBoolean("firebase_data_collection_default_enabled", true);
    } else {
      // no stored value, fall back to the manifest meta-data
      try {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
          ApplicationInfo applicationInfo =
              packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
          if (applicationInfo != null) {
            Bundle bundle = applicationInfo.metaData;
            if (bundle != null && bundle.containsKey("firebase_data_collection_default_enabled")) {
              enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
            }
          }
        }
      } catch (PackageManager.NameNotFoundException unused) {
      }
    }
    this.d = enabled;
  }
}
