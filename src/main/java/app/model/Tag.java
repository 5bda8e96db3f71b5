/*
 * A tag known only by its name: equals and hashCode both use the name, and a null name is allowed.
 * compareTo orders tags lexicographically by name.
 */
package app.model;

public class Tag implements Comparable {

    public String name;

    public Tag(String name) {
        this.name = name;
    }

    @Override
    public int compareTo(Object o) {
        // The argument must be a Tag and both names must be non-null, or the cast or the
        // comparison throws.
        Tag tag = (Tag) o;
        return this.name.compareTo(tag.name);
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        do {
            if (null == obj) {
                break;
            }

            if (this == obj) {
                result = true;
                break;
            }

            Class clazz = obj.getClass();

            // This needs an exact class match, so a subclass instance never equals a plain Tag.
            if (Tag.class != clazz) {
                break;
            }

            Tag that = (Tag) obj;

            if (null == this.name ? null != that.name : !this.name.equals(that.name)) {
                break;
            }

            result = true;
        } while (false);

        return result;
    }

    @Override
    public int hashCode() {
        return (null != name) ? name.hashCode() : 0;
    }

}
