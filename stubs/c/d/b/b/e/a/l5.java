package c.d.b.b.e.a;

/**
 * Stand-in for a Google Mobile Ads type (shrunk name) that the code only names.
 */
public interface l5 {
}
