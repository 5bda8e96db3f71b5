/*
 * One abstract method, so a lambda can stand in for it.
 */
package c.d.d.r;

/**
 * Publishes the user-agent string of library versions.
 */
public interface h_2 {
  String a();
}
