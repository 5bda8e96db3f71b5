package c.d.d.j;

/**
 * Stand-in for the Firebase component container type (shrunk name).
 */
public interface e_2 {
}
