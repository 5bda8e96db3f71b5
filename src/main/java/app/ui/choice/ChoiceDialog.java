/*
 * Builds a list dialog entirely in code: a vertical layout holding an optional text field above a
 * RecyclerView whose adapter is bound to this dialog and reports taps back to it. The builder
 * carries every input in and the result out, since a tap writes its position to
 * builder.selectedIndex before dismissing. Two listeners put off work until the views exist: the
 * show listener posts the keyboard request onto the input view, and a global-layout listener
 * handles the first scroll.
 */
package app.ui.choice;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.choice.focus.ShowKeyboardRunnable;
import app.ui.choice.format.DateFormatter;

import com.bratevo.minutenews.R;

import java.util.List;

/**
 * A single-choice list dialog: the builder's items as radio rows, the selected one checked and
 * scrolled to; a tap selects its row and dismisses. With an input hint it also has a text field
 * that gets the keyboard when shown.
 */
public class ChoiceDialog extends Dialog implements ChoiceAdapter.ItemClickListener {

    public enum ChoiceMode {
        SINGLE,
        MULTI
    }

    /**
     * Kept so the click handler can write the selection back; the adapter, the keyboard runnable
     * and the scroll listener are each handed either this dialog or the builder itself.
     */
    public final ChoiceDialogBuilder builder;
    public final ChoiceMode mode = ChoiceMode.SINGLE;
    public final RecyclerView recyclerView;
    /**
     * Stays null when the builder has no input hint, so any use must check the hint first.
     */
    public EditText inputView;

    public ChoiceDialog(final ChoiceDialogBuilder builder) {
        super(builder.context);
        this.builder = builder;
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Without a hint neither the field nor the show listener is created.
        if (builder.inputHint != null) {
            inputView = new EditText(context);
            inputView.setHint(builder.inputHint);
            root.addView(inputView);
            setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Posting to the field's queue runs the runnable after the shown window has
                    // attached the view, a point when a focus or keyboard request can take effect.
                    inputView.post(new ShowKeyboardRunnable(ChoiceDialog.this, builder));
                }
            });
        }
        recyclerView = new RecyclerView(context);
        // The layout manager is stored on the builder, where code that holds only the builder can
        // reach it.
        builder.layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(builder.layoutManager);
        // Rows always use the single-choice layout; the adapter receives this dialog and reports
        // taps through the listener set next.
        ChoiceAdapter adapter = new ChoiceAdapter(this, R.layout.md_listitem_singlechoice);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        // The listener is attached before the view is laid out, so it first fires once rows have
        // been measured, which an initial scroll to the selected row needs.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new InitialScrollListener(this));
        root.addView(recyclerView);
        setContentView(root);
    }

    /**
     * A null style leaves the view's existing typeface untouched.
     */
    public void applyTextStyle(TextView view, Typeface style) {
        if (style != null) {
            view.setTypeface(style);
        }
    }

    /**
     * Every click, long or short, records its position and closes the dialog; returning true marks
     * it handled. Tapping the third row of three, for example, leaves builder.selectedIndex at 2
     * and the dialog dismissed.
     */
    public boolean dispatchItemClick(ChoiceDialog dialog, View view, int position, CharSequence text, boolean longPress) {
        builder.selectedIndex = position;
        dismiss();
        return true;
    }

    /**
     * What the dialog shows; selectedIndex holds the choice once the dialog is dismissed.
     */
    public static class ChoiceDialogBuilder {
        public final Context context;
        public List<CharSequence> items;
        /**
         * -1 means no row is preselected.
         */
        public int selectedIndex = -1;
        public int textColor;
        public int color;
        public Typeface textStyle;
        public ItemAlignment itemAlignment = ItemAlignment.START;
        public CharSequence inputHint;
        public LinearLayoutManager layoutManager;

        public ChoiceDialogBuilder(Context context) {
            this.context = context;
            // Both colours are read from the context's theme once, here; a theme lacking the
            // attribute yields 0.
            textColor = DateFormatter.resolveColor(context, android.R.attr.textColorPrimary);
            color = DateFormatter.resolveColor(context, R.attr.colorAccent);
        }
    }
}
