/*
 * Holds one public static field of this same class type, never assigned within the class.
 */
package c.d.d.p.m;

public class a_2 {
    public static a_2 a;

}
