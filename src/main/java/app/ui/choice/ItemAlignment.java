/*
 * Alignment choices for choice rows, each holding the Gravity constant it maps to; getGravity just
 * returns that stored value.
 */
package app.ui.choice;

import android.view.Gravity;

/**
 * Where a choice row puts its content; END puts the control after the title.
 */
public enum ItemAlignment {
    START(Gravity.START),
    END(Gravity.END);

    public final int gravity;

    ItemAlignment(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }
}
