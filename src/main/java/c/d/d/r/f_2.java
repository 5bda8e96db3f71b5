/*
 * Component factory producing an a_2 from a fixed library name and the version that the g_2
 * provider derives from the container's Context.
 */
package c.d.d.r;

import android.content.Context;

import c.d.d.j.s;

public final class f_2 implements c.d.d.j.f_2 {
  public final String a;
  public final g_2 b;

  public f_2(
      String libraryName,
      g_2 infoProvider) {
    this.a = libraryName;
    this.b = infoProvider;
  }

  @Override
  public Object a(
      c.d.d.j.e_2 container) {
    return new a_2(
        a,
        b.a((Context) ((s) container).a(Context.class)));
  }
}
