/*
 * Holds no state; subclasses supply both strings for one library.
 */
package c.d.d.r;

/**
 * A library version: a() is the library's name, b() its version.
 */
public abstract class e_2 {
  public abstract String a();

  public abstract String b();
}
