/*
 * Component factory that collects every registered e_2 from the container and pairs them with a
 * single shared d_2 store in a new c_2.
 */
package c.d.d.r;

import c.d.d.j.s;

import java.util.Set;

public final class b_2 implements c.d.d.j.f_2 {
  public static final b_2 a = new b_2();

  @Override
  public Object a(c.d.d.j.e_2 container) {
    Set info = ((s) container).c(e_2.class);
    // lazily create the shared registry
    d_2 store = d_2.b;
    if (store == null) {
      synchronized (d_2.class) {
        // Rereading under the lock keeps two racing threads from each creating a store.
        store = d_2.b;
        if (store == null) {
          store = new d_2();
          d_2.b = store;
        }
      }
    }
    return new c_2(info, store);
  }
}
