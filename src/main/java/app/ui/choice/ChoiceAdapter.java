/*
 * Binds the rows of a choice dialog's list, each showing one of dialog.builder.items beside a
 * compound control and styled from the builder. onCreateViewHolder inflates the configured layout
 * with a list-selector background. onBindViewHolder sets the control state, the text and its
 * style, then reorders control and title so the control sits on the side the alignment and layout
 * direction call for. ChoiceViewHolder forwards clicks with the position and item text to the
 * listener, which has to be a ChoiceDialog.
 */
package app.ui.choice;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import androidx.appcompat.R;

import app.ui.choice.format.DateFormatter;

public class ChoiceAdapter extends RecyclerView.Adapter {

    public final ChoiceDialog dialog;
    public final int itemLayoutRes;
    /**
     * Captured once at construction, so later changes to the builder's itemAlignment do not reach
     * this adapter.
     */
    public final ItemAlignment itemAlignment;

    public ItemClickListener listener;

    public ChoiceAdapter(ChoiceDialog dialog, int itemLayoutRes) {
        this.dialog = dialog;
        this.itemLayoutRes = itemLayoutRes;
        this.itemAlignment = dialog.builder.itemAlignment;
    }

    @Override
    public int getItemCount() {
        // A null item list shows as an empty list rather than failing.
        return dialog.builder.items != null ? dialog.builder.items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        ChoiceViewHolder holder = (ChoiceViewHolder) vh;
        View itemView = holder.itemView;
        Objects.requireNonNull(dialog.builder);
        int color = dialog.builder.textColor;
        holder.itemView.setEnabled(true);
        switch (dialog.mode) {
            case SINGLE:
                RadioButton radioButton = (RadioButton) holder.control;
                // Only the row whose position equals selectedIndex is checked, so a negative index
                // leaves every row unchecked.
                boolean isSelectedState = dialog.builder.selectedIndex == i;
                int titleColor = dialog.builder.color;
                int disabledColor = DateFormatter.getDisabledColor(radioButton.getContext());
                // Android uses the first state set that matches, and a negative attribute requires
                // that state to be off. Enabled rows take colorControlNormal when unchecked and
                // the builder color when checked, while disabled rows use the disabled color
                // either way.
                DateFormatter.setTintList(radioButton,
                    new ColorStateList(
                        new int[][]{
                            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, // unchecked
                            new int[]{android.R.attr.state_enabled, +android.R.attr.state_checked}, // checked
                            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}, // unchecked and disabled
                            new int[]{-android.R.attr.state_enabled, +android.R.attr.state_checked}, // checked and disabled
                        },
                        new int[]{
                            DateFormatter.resolveColor(radioButton.getContext(), R.attr.colorControlNormal),
                            titleColor,
                            disabledColor,
                            disabledColor
                        }
                    )
                );
                radioButton.setChecked(isSelectedState);
                radioButton.setEnabled(true);
                break;
            case MULTI:
                // binding a multi-choice item always throws a NullPointerException
                CheckBox checkBox = (CheckBox) holder.control;
                Objects.requireNonNull(dialog);
                throw null;
        }
        // Reached only for modes other than MULTI.
        holder.titleView.setText(dialog.builder.items.get(i));
        holder.titleView.setTextColor(color);
        dialog.applyTextStyle(holder.titleView, dialog.builder.textStyle);
        LinearLayout parent = ((LinearLayout) itemView);
        // Combines the alignment's horizontal gravity with vertical centering.
        parent.setGravity(itemAlignment.getGravity() | Gravity.CENTER_VERTICAL);
        // With END alignment left to right, [control, title] becomes [title, control]; with START
        // right to left, [title, control] becomes [control, title]. The title's left and right
        // padding swap so its spacing moves with it. Recycled rows keep their new order, so the
        // instanceof checks stop a second swap, and rows without exactly two children are left
        // alone.
        if (parent.getChildCount() == 2) {
            // swap positions
            if (itemAlignment == ItemAlignment.END && !isRtl() && parent.getChildAt(0) instanceof CompoundButton) {
                CompoundButton c = (CompoundButton) parent.getChildAt(0);
                parent.removeView(c);
                TextView textView = (TextView) parent.getChildAt(0);
                parent.removeView(textView);
                textView.setPadding(
                    textView.getPaddingRight(),
                    textView.getPaddingTop(),
                    textView.getPaddingLeft(),
                    textView.getPaddingBottom()
                );
                parent.addView(textView);
                parent.addView(c);
            } else if (itemAlignment == ItemAlignment.START && isRtl() && parent.getChildAt(1) instanceof CompoundButton) {
                CompoundButton c = (CompoundButton) parent.getChildAt(1);
                parent.removeView(c);
                TextView textView = (TextView) parent.getChildAt(0);
                parent.removeView(textView);
                textView.setPadding(
                    textView.getPaddingRight(),
                    textView.getPaddingTop(),
                    textView.getPaddingLeft(),
                    textView.getPaddingBottom()
                );
                parent.addView(c);
                parent.addView(textView);
            }
        }
        Objects.requireNonNull(dialog.builder);
        // From API 21 the control's own background is cleared, leaving the row's selector
        // background as the only one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && parent.getChildCount() == 2) {
            if (parent.getChildAt(0) instanceof CompoundButton) {
                parent.getChildAt(0).setBackground(null);
            } else if (parent.getChildAt(1) instanceof CompoundButton) {
                parent.getChildAt(1).setBackground(null);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(itemLayoutRes, viewGroup, false);
        // The selector attribute is resolved against the builder's context first, and against the
        // dialog's context only when that gives null.
        Drawable background = DateFormatter.resolveDrawable(dialog.builder.context,
                com.bratevo.minutenews.R.attr.md_list_selector);
        if (background == null)
            background = DateFormatter.resolveDrawable(dialog.getContext(),
                    com.bratevo.minutenews.R.attr.md_list_selector);
        itemView.setBackground(background);
        return new ChoiceViewHolder(itemView, this);
    }

    /**
     * Configuration.getLayoutDirection exists from API 17 on.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final boolean isRtl() {
        Configuration config = dialog.builder.context.getResources().getConfiguration();
        return config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Declares no methods; onClick casts any listener that is set to ChoiceDialog.
     */
    public interface ItemClickListener {
    }

    public static class ChoiceViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnLongClickListener {

        public final ChoiceAdapter adapter;
        public final CompoundButton control;
        public final TextView titleView;

        /**
         * Finds the control and title by id in the row view and registers itself as the row's
         * click listener.
         */
        public ChoiceViewHolder(View view, ChoiceAdapter adapter) {
            super(view);

            this.adapter = adapter;
            control = view.findViewById(com.bratevo.minutenews.R.id.md_control);
            titleView = view.findViewById(com.bratevo.minutenews.R.id.md_title);
            view.setOnClickListener(this);
            Objects.requireNonNull(adapter.dialog.builder);
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped while getAdapterPosition() returns NO_POSITION. text stays null when the position
            // lies beyond the item list. The listener has to be a ChoiceDialog or the cast throws.
            if (adapter.listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Example: with three items and position 5, text stays null but the click is still
                // dispatched.
                CharSequence text = null;
                if (adapter.dialog.builder.items != null &&
                    getAdapterPosition() < adapter.dialog.builder.items.size()) {
                    text = adapter.dialog.builder.items.get(getAdapterPosition());
                }
                ((ChoiceDialog) adapter.listener).dispatchItemClick(adapter.dialog, v, getAdapterPosition(), text, false);
            }
        }

        /**
         * Works like onClick but passes true as the last argument and returns dispatchItemClick's
         * result; with no listener or no position it returns false, so the long press is not
         * consumed.
         */
        @Override
        public boolean onLongClick(View v) {
            if (adapter.listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                CharSequence text = null;
                if (adapter.dialog.builder.items != null &&
                    getAdapterPosition() < adapter.dialog.builder.items.size()) {
                    text = adapter.dialog.builder.items.get(getAdapterPosition());
                }
                return ((ChoiceDialog) adapter.listener).dispatchItemClick(adapter.dialog, v, getAdapterPosition(), text, true);
            }
            return false;
        }
    }
}
