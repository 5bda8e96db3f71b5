/*
 * Builds a space-separated list of name/version entries: the fixed set given at construction is
 * formatted once, and a() appends whatever the shared d_2 store holds at call time.
 */
package c.d.d.r;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class c_2 implements h_2 {
  public final String a;
  public final d_2 b;

  public c_2(Set<e_2> libraries, d_2 store) {
    this.a = b(libraries);
    this.b = store;
  }

  /**
   * Entries (x, 1) and (y, 2) give "x/1 y/2", in the set's iteration order; an empty set gives an
   * empty string.
   */
  public static String b(Set<e_2> versions) {
    StringBuilder builder = new StringBuilder();
    Iterator<e_2> it = versions.iterator();
    while (it.hasNext()) {
      e_2 info = it.next();
      builder.append(info.a()).append('/').append(info.b());
      if (it.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }

  @Override
  public String a() {
    d_2 store = this.b;
    Set registered;
    synchronized (store.a) {
      registered = Collections.unmodifiableSet(store.a);
    }
    // With no registered entries only the constructed string is returned, so no trailing space is
    // added.
    if (registered.isEmpty()) {
      return a;
    }
    StringBuilder builder = new StringBuilder().append(a).append(' ');
    d_2 currentStore = this.b;
    Set current;
    synchronized (currentStore.a) {
      current = Collections.unmodifiableSet(currentStore.a);
    }
    return builder.append(b(current)).toString();
  }
}
