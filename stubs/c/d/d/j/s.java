package c.d.d.j;

import java.util.Set;

/**
 * Stand-in for the Firebase component container (shrunk name) that the component runtime hands
 * in: one component of a type, or the set of all of a type.
 */
public interface s extends e_2 {
    Object a(Class type);

    Set c(Class type);
}
