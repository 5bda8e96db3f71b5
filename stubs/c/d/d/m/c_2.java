package c.d.d.m;

/**
 * Stand-in for the Firebase event publisher type (shrunk name); the code only hands it on.
 */
public interface c_2 {
}
