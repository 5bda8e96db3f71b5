/*
 * Runs once after the dialog's list first lays out, then scrolls a single-choice list so the
 * selected row is visible. It unregisters itself on the first callback, so later layouts do not
 * scroll again. In SINGLE mode with a non-negative selectedIndex it posts a task that focuses the
 * RecyclerView and scrolls the builder's layout manager; any other mode or index returns without
 * scrolling.
 */
package app.ui.choice;

import android.view.ViewTreeObserver;

import java.util.Objects;

public class InitialScrollListener
    implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ChoiceDialog dialog;

    public InitialScrollListener(ChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGlobalLayout() {
        this.dialog.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ChoiceDialog.ChoiceMode mode = this.dialog.mode;
        if (mode == ChoiceDialog.ChoiceMode.SINGLE || mode == ChoiceDialog.ChoiceMode.MULTI) {
            if (mode != ChoiceDialog.ChoiceMode.SINGLE) {
                Objects.requireNonNull(this.dialog);
                return;
            }
            int selectedIndex = this.dialog.builder.selectedIndex;
            if (selectedIndex < 0) {
                return;
            }
            // Posting defers the focus and scroll until after the current layout pass.
            this.dialog.recyclerView.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dialog.recyclerView.requestFocus();
                                                    dialog.builder.layoutManager.scrollToPosition(selectedIndex);
                                                }
                                            }

            );
        }
    }
}
