package c.d.d.j;

/**
 * Stand-in for the Firebase component factory (shrunk name): makes a component from a container.
 */
public interface f_2 {
    Object a(e_2 container);
}
