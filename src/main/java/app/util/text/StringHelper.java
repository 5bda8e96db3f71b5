/*
 * Static helpers for building strings and logging, each a thin wrapper over StringBuilder appends,
 * concatenation or a DateFormatter logging call. The methods that take a StringBuilder append to
 * it and return its whole contents, so text already in the builder is included.
 */
package app.util.text;

import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.choice.format.DateFormatter;

import c.d.b.b.e.a.l5;

import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {

    /**
     * Returns (_toMap - _fromMin) times _fromMax, plus _toMin; e.g. arguments 5, 2, 3, 1 give (5 -
     * 2) * 3 + 1 = 10.
     */
    public static float mapRange(
        float _toMap, float _fromMin, float _fromMax, float _toMin) {
        return (_toMap - _fromMin) * _fromMax + _toMin;
    }

    /**
     * String.valueOf turns null into "null", so a null target counts as 4; sumLength("abc", 2) is
     * 5.
     */
    public static int sumLength(String target, int length) {
        return String.valueOf(target).length() + length;
    }

    /**
     * Appends the parser's position description, then lastStr.
     */
    public static String appendPosition(XmlPullParser parser, StringBuilder sb, String lastStr) {
        sb.append(parser.getPositionDescription());
        sb.append(lastStr);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String firstStr) {
        return new StringBuilder().append(firstStr);
    }

    /**
     * target is only null-checked; first is logged as an error, second as a warning.
     */
    public static void showError(l5 target, String first, String second) {
        Objects.requireNonNull(target);
        DateFormatter.logError(first);
        DateFormatter.logWarning(second);
    }

    public static void logFragment(StringBuilder sb, Fragment fragment, String tag) {
        sb.append(fragment);
        Log.d(tag, sb.toString());
    }

    /**
     * Logs e under tag, then returns a new RemoteException with no message or cause and leaves
     * throwing it to the caller.
     */
    public static RemoteException logAndCreateRemoteException(String tag, Throwable e) {
        DateFormatter.logException(tag, e);
        return new RemoteException();
    }

    /**
     * capacity only presizes the builder, which grows past it when needed; null arguments append
     * as "null".
     */
    public static String joinWithCapacity(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }

    public static String appendViewText(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.toString());
        return sb.toString();
    }

    public static String concatInt(String prefix, int number) {
        return prefix + number;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatStrings(String prefix, String separator) {
        return prefix + separator;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
