/*
 * Single shared holder of library versions, published through the volatile static b so other
 * threads see it once written.
 */
package c.d.d.r;

import java.util.HashSet;
import java.util.Set;

/**
 * The shared registry of library versions, created once by b_2; a is guarded by itself.
 */
public class d_2 {
  public static volatile d_2 b;

  public final Set<e_2> a = new HashSet<>();
}
