/*
 * Static helpers with no shared state, so each method can be called on its own. Most of them join
 * strings, numbers and objects, some with a preset StringBuilder capacity. The rest set up and
 * show a dialog's window, apply a text colour and find a view, log a failure while building a
 * RemoteException, and read a binder interface out of a parcel.
 */
package app.util;

import android.app.Dialog;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivity;

import app.services.common.base.binder.BinderInterface;
import app.services.common.base.logging.AppLogger;

import org.xmlpull.v1.XmlPullParser;

public class CommonUtils {

    /**
     * Only the sign of value is dropped, not that of target: value -3, target 5 gives |5 - 3| = 2,
     * but value 3, target -5 gives |-5 - 3| = 8.
     */
    public static float absoluteDifference(float value, float target) {
        return Math.abs(target - Math.abs(value));
    }

    /**
     * Integer division truncates before the offset is added: 7 * 3 / 2 + 1 is 21 / 2 + 1 = 10 + 1
     * = 11. A divisor of zero throws ArithmeticException.
     */
    public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
        return value * multiplier / divisor + offset;
    }

    /**
     * Capacity is only the starting buffer size, and the builder grows past it. A null part is
     * appended as the text "null".
     */
    public static String concatFourStrings(int capacity, String part1, String part2, String part3, String part4) {
        return new StringBuilder(capacity).append(part1).append(part2).append(part3).append(part4).toString();
    }

    /**
     * The caller's builder is changed in place, and the returned string includes whatever it
     * already held.
     */
    public static String appendViewText(RecyclerView recyclerView, StringBuilder builder) {
        builder.append(recyclerView.exceptionLabel());
        return builder.toString();
    }

    public static String concatWithInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatWithUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatTwo(String part1, String part2) {
        return part1 + part2;
    }

    public static String concatThree(String part1, String part2, String part3) {
        return part1 + part2 + part3;
    }

    /**
     * Like appendViewText, this keeps the builder's earlier content and leaves both appended texts
     * in it.
     */
    public static String appendTwo(StringBuilder builder, String text1, String text2) {
        builder.append(text1);
        builder.append(text2);
        return builder.toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String text) {
        builder.append(parser.getPositionDescription());
        builder.append(text);
        return builder.toString();
    }

    public static StringBuilder buildStringBuilder(int capacity, String part1, String part2, String part3, String part4) {
        return new StringBuilder(capacity).append(part1).append(part2).append(part3).append(part4);
    }

    /**
     * Because String.valueOf turns null into "null", a null text counts as length 4, so (null, 2)
     * returns 6.
     */
    public static int lengthPlus(String text, int addend) {
        return String.valueOf(text).length() + addend;
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * For example ("Item ", 3, " of ", 10, "") builds "Item 3 of 10", and the builder stays open
     * for more appends.
     */
    public static StringBuilder buildMessage(String text1, int num1, String text2, int num2, String text3) {
        return new StringBuilder().append(text1).append(num1).append(text2).append(num2).append(text3);
    }

    /**
     * Copies the dialog's current window attributes into layoutParams, so callers can adjust them
     * and pass them to showDialogWithFlags.
     */
    public static void copyWindowAttributes(Dialog dialog, WindowManager.LayoutParams layoutParams) {
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
    }

    /**
     * The attributes and flags are applied to the window after show(), and getWindow() is used
     * unchecked, so the dialog must have a window.
     */
    public static void showDialogWithFlags(Dialog dialog, WindowManager.LayoutParams layoutParams, int flags) {
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().addFlags(flags);
    }

    // Reports the failure and hands back a fresh RemoteException for the caller to throw.
    public static RemoteException createRemoteException(String message, Throwable cause) {
        // Message and cause only reach the log, because the returned exception carries neither.
        AppLogger.logError(message, cause);
        return new RemoteException();
    }

    /**
     * Returns whatever findViewById finds in the activity, which is null when no view has that id.
     */
    public static View setTextColorAndFind(ESportPosterEditorActivity activity, int colorResId, TextView textView, int viewId) {
        textView.setTextColor(activity.getResources().getColor(colorResId));
        return activity.findViewById(viewId);
    }

    // Reads a binder from the parcel, wraps it and recycles the parcel.
    public static BinderInterface readBinderInterface(Parcel parcel) {
        // The parcel is recycled here, so callers must not read from or reuse it afterwards.
        BinderInterface binderInterface = BinderInterface.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return binderInterface;
    }

    /**
     * As with the other builders below, capacity only sizes the first buffer and has no effect on
     * the resulting text.
     */
    public static String buildStringWithInt(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    public static String buildStringWithTwoInts(int capacity, String prefix1, int value1, String prefix2, int value2) {
        return new StringBuilder(capacity).append(prefix1).append(value1).append(prefix2).append(value2).toString();
    }

    public static String buildTwoStrings(int capacity, String str1, String str2) {
        return new StringBuilder(capacity).append(str1).append(str2).toString();
    }

    public static String buildThreeStrings(int capacity, String str1, String str2, String str3) {
        return new StringBuilder(capacity).append(str1).append(str2).append(str3).toString();
    }
}
