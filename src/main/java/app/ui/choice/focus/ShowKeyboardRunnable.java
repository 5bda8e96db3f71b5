/*
 * Focuses the dialog's input view and asks the input method manager to show the soft keyboard for
 * it. SHOW_IMPLICIT marks the request as not made explicitly by the user, and nothing more happens
 * when no InputMethodManager is returned.
 */
package app.ui.choice.focus;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.ui.choice.ChoiceDialog;

public final class ShowKeyboardRunnable implements Runnable {

    public final ChoiceDialog dialog;
    public final ChoiceDialog.ChoiceDialogBuilder builder;

    public ShowKeyboardRunnable(ChoiceDialog dialog, ChoiceDialog.ChoiceDialogBuilder builder) {
        this.dialog = dialog;
        this.builder = builder;
    }

    @Override
    public void run() {
        this.dialog.inputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.builder.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this.dialog.inputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
