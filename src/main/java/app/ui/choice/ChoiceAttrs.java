/*
 * Holds a single-entry array of attribute resource ids as a raw integer.
 */
package app.ui.choice;

public final class ChoiceAttrs {

    public static final int[] attrs = {
        2130969179
    };
}
