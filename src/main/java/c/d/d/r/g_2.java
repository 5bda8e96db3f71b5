/*
 * One method, so a reference such as Context::getPackageName fits it.
 */
package c.d.d.r;

import android.content.Context;

/**
 * Reads a library's version from a Context.
 */
public interface g_2 {
  String a(Context context);
}
