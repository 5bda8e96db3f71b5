/*
 * Static helpers with no state of their own, wrapping the default EventBus, SimpleDateFormat,
 * TextUtils, Timber and theme attribute lookup. The theme readers obtain a TypedArray for a single
 * attribute and always recycle it in a finally block. getDisabledColor builds on resolveColor.
 */
package app.ui.choice.format;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.CompoundButton;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Shared helpers: event subscription, date display, text checks, logging and theme colours.
 */
public final class DateFormatter {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * Formats a date for display in the device's time zone, e.g. "2024/05/01 09:30".
     */
    public static String formatDate(Date date) {
        // A new formatter is made per call, as SimpleDateFormat holds mutable state and is not
        // thread-safe; Locale.US keeps the digits ASCII whatever the device language.
        return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(date);
    }

    public static boolean isNullOrEmpty(String text) {
        // True for both null and the empty string; whitespace-only text counts as non-empty.
        return TextUtils.isEmpty(text);
    }

    public static void logError(String message, Throwable throwable) {
        // Timber passes the call to every planted tree; with none planted nothing is logged.
        Timber.e(throwable, message);
    }

    public static void logError(String message) {
        Timber.e(message);
    }

    public static void logWarning(String message) {
        Timber.w(message);
    }

    public static void logException(String tag, Throwable throwable) {
        // The tag applies to this one log call only.
        Timber.tag(tag).e(throwable);
    }

    /**
     * Trims the text and folds every run of white space into one space.
     */
    public static String cleanText(String text) {
        // For example "  Big \n news " becomes "Big news"; a null argument throws
        // NullPointerException.
        return text.trim().replaceAll("\\s+", " ");
    }

    /**
     * The theme's primary text colour at the alpha of a disabled control.
     */
    public static int getDisabledColor(Context context) {
        // The mask keeps the red, green and blue bytes and the OR replaces the alpha byte, so a
        // primary colour of 0xFF212121 becomes 0x42212121.
        return (resolveColor(context, android.R.attr.textColorPrimary) & 0x00FFFFFF) | 0x42000000;
    }

    public static void setTintList(CompoundButton button, ColorStateList tint) {
        button.setButtonTintList(tint);
    }

    public static int resolveColor(Context context, int attr) {
        // The TypedArray comes from a pool, so it is recycled in the finally block even when the
        // read throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            // 0 is returned when the theme has no value for the attribute.
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * Null when the theme does not set the attribute.
     */
    public static Drawable resolveDrawable(Context context, int attr) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getDrawable(0);
        } finally {
            a.recycle();
        }
    }
}
