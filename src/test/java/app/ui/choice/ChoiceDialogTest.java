/*
 * Robolectric tests that show a ChoiceDialog over a real activity and inspect its RecyclerView
 * rows: the preselected row is checked, a tap stores its position and dismisses, END alignment
 * puts the radio button after the title, and the optional input field holds focus once shown.
 */
package app.ui.choice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bratevo.minutenews.R;
import com.bratevo.minutenews.presentation.activity.SourceListActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoiceDialogTest {

    static ChoiceDialog.ChoiceDialogBuilder builder() {
        // An activity context supplies the theme attributes the builder resolves for its colours.
        ChoiceDialog.ChoiceDialogBuilder builder = new ChoiceDialog.ChoiceDialogBuilder(
                Robolectric.buildActivity(SourceListActivity.class).setup().get());
        builder.items = Arrays.asList("Light", "Dark", "Sepia");
        // Three items with the middle one preselected.
        builder.selectedIndex = 1;
        return builder;
    }

    static ChoiceDialog show(ChoiceDialog.ChoiceDialogBuilder builder) {
        ChoiceDialog dialog = new ChoiceDialog(builder);
        dialog.show();
        // Idling the main looper runs the posted work, including layout, the show listener's post
        // and the global-layout callback, before the rows are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    static View row(ChoiceDialog dialog, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // works only because all three rows fit.
        return dialog.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsTheSelectedRowCheckedAndATapSelectsAndDismisses() {
        ChoiceDialog.ChoiceDialogBuilder builder = builder();
        ChoiceDialog dialog = show(builder);
        assertTrue(dialog.isShowing());
        assertEquals("Dark", ((TextView) row(dialog, 1).findViewById(R.id.md_title)).getText().toString());
        assertTrue(((RadioButton) row(dialog, 1).findViewById(R.id.md_control)).isChecked());
        assertFalse(((RadioButton) row(dialog, 0).findViewById(R.id.md_control)).isChecked());
        // The click goes through the adapter to dispatchItemClick, which records the position and
        // dismisses.
        row(dialog, 2).performClick();
        assertEquals(2, builder.selectedIndex);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void endAlignmentPutsTheRadioLastAndAnInputGetsTheFocus() {
        ChoiceDialog.ChoiceDialogBuilder builder = builder();
        builder.itemAlignment = ItemAlignment.END;
        builder.inputHint = "Name";
        ChoiceDialog dialog = show(builder);
        LinearLayout row = (LinearLayout) row(dialog, 0);
        // RadioButton extends TextView, so the first child is checked to be a plain TextView and
        // not the radio.
        assertTrue(row.getChildAt(0) instanceof TextView && !(row.getChildAt(0) instanceof RadioButton));
        assertTrue(row.getChildAt(1) instanceof RadioButton);
        // Focus comes only once the dialog is shown and the posted runnable has run.
        assertTrue(dialog.inputView.hasFocus());
    }
}
