/*
 * Grab bag of static helpers with no shared mutable state beyond two constant int tables. It
 * covers int-to-name and name-to-int mappings for status codes, a prefix copy of the 1..65 table,
 * row/column pattern predicates, guarded arithmetic that throws NullPointerException via throw
 * null on zero inputs, and many small string and StringBuilder concatenation helpers. One method
 * wires a shared focus listener onto EditTexts and schedules a delayed focus request.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

public abstract class MiscUtils
{
    /**
     * Public and mutable; any caller can change these shared arrays.
     */
    public static final int[] swapOrder = {2, 1, 4, 3};
    public static final int[] oneToSixtyFive = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65};

    /**
     * throw null raises a NullPointerException, so 0 is rejected; 5 gives 4.
     */
    public static int decrementChecked(int value)
    {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    /**
     * An empty varargs call returns early, which avoids indexing editTexts[0] below.
     */
    public static void attachFocusListeners(EditText... editTexts)
    {
        if (editTexts.length == 0) {
            return;
        }
        // One listener instance is shared by all fields and receives the whole array.
        EditTextFocusListener focusListener = new EditTextFocusListener(editTexts, 0);
        for (EditText editText : editTexts) {
            editText.setOnFocusChangeListener(focusListener);
        }
        View view = editTexts[0];
        // The focus request on the first field runs about 100 ms later on the view's message
        // queue, not immediately.
        view.postDelayed(new RequestFocusRunnable(view, 1), 100L);
    }

    /**
     * Maps 1..4 to status names; any other value, including 0, gives the literal text "null"
     * rather than a null reference.
     */
    public static String statusName(int value) { return value == 2 ? "TRANSIENT_ERROR" : value == 3 ? "FATAL_ERROR" : value == 4 ? "INVALID_PAYLOAD" : value == 1 ? "OK" : "null"; }

    /**
     * 1 gives UNKNOWN, 2 NOT_REQUIRED, 3 REQUIRED, and anything else the text "null";
     * parseRequirementStatus reverses this.
     */
    public static String requirementName(int value) { return value != 1 ? (value != 2 ? (value != 3 ? "null" : "REQUIRED") : "NOT_REQUIRED") : "UNKNOWN"; }

    public static int parseRequirementStatus(String str) {
        if (str == null) {
            throw new NullPointerException("Name is null");
        }
        if (str.equals("UNKNOWN")) {
            return 1;
        }
        if (str.equals("NOT_REQUIRED")) {
            return 2;
        }
        if (str.equals("REQUIRED")) {
            return 3;
        }
        // Any other name, including a different case such as "required", fails with this message.
        throw new IllegalArgumentException("No enum constant com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus.".concat(str));
    }

    /**
     * Returns the first newLength values, e.g. 3 gives {1, 2, 3}; a length over 65 makes arraycopy
     * throw IndexOutOfBoundsException and a negative one fails at allocation.
     */
    public static int[] copyOfPrefix(int newLength) {
        int[] copy = new int[newLength];
        System.arraycopy(oneToSixtyFive, 0, copy, 0, newLength);
        return copy;
    }

    /**
     * Each id selects a parity or divisibility test on the cell; for example id 5 at row 1, col 2
     * computes (0 + 0) % 2 == 0, true, and id 7 at row 2, col 2 gives 4 % 6 = 4, not below 3, so
     * false.
     */
    public static boolean matchesPattern(int patternId, int row, int col) {
        switch (patternId) {
            case 1:
                return (row + col) % 2 == 0;
            case 2:
                return row % 2 == 0;
            case 3:
                return col % 3 == 0;
            case 4:
                return (row + col) % 3 == 0;
            case 5:
                return ((row / 2) + (col / 3)) % 2 == 0;
            case 6:
                return (row * col) % 6 == 0;
            case 7:
                return (row * col) % 6 < 3;
            default:
                // Ids outside 1..7 all use this rule; row 1, col 1 gives (1 + 2) % 2 = 1, false.
                return (((row * col) % 3) + (row + col)) % 2 == 0;
        }
    }

    /**
     * Boxed variant of decrementChecked that signals 0 with null instead of throwing.
     */
    public static Integer decrementBoxed(int value)
    {
        if (value == 0) {
            return null;
        }
        return value - 1;
    }

    public static int subtractChecked(int a, int b)
    {
        // Either operand being 0 raises a NullPointerException; otherwise a plain difference that
        // can overflow.
        if (a == 0 || b == 0) {
            throw null;
        }
        return a - b;
    }

    public static boolean equalsChecked(int a, int b)
    {
        // Only a is guarded; b may be 0.
        if (a == 0) {
            throw null;
        }
        return a == b;
    }

    public static int sum4(int a, int b, int c, int d)
    {
        return a + b + c + d;
    }

    public static int hashTimes(int value, int multiplier, String tag)
    {
        // A null tag throws; the product wraps silently on int overflow.
        return (tag.hashCode() + value) * multiplier;
    }

    public static ClassCastException newClassCastException(Object obj)
    {
        // Dereferencing obj makes a null argument throw NullPointerException before the exception
        // object is built.
        obj.getClass();
        return new ClassCastException();
    }

    public static Object getFromEnd(ArrayList<?> list, int posFromEnd)
    {
        // posFromEnd 1 gives the last element; 0 or more than size throws
        // IndexOutOfBoundsException.
        return list.get(list.size() - posFromEnd);
    }

    public static String formatPair(int first, int second, String prefix, String middle)
    {
        return new StringBuilder(prefix).append(first).append(middle).append(second).toString();
    }

    public static String appendInt(int value, String prefix)
    {
        return prefix + value;
    }

    public static String concat2(String prefix, String suffix)
    {
        return prefix + suffix;
    }

    public static String concat3(String part1, String part2, String part3)
    {
        return part1 + part2 + part3;
    }

    public static String concatBuilder(String prefix, StringBuilder sb)
    {
        return prefix + sb;
    }

    public static String appendCharAndGet(StringBuilder sb, String str, char ch)
    {
        sb.append(str);
        sb.append(ch);
        return sb.toString();
    }

    public static String appendMixed(StringBuilder sb, String a, int num, String b)
    {
        sb.append(a);
        sb.append(num);
        sb.append(b);
        return sb.toString();
    }

    public static String appendTwo(StringBuilder sb, String a, String b)
    {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String prefix)
    {
        return new StringBuilder().append(prefix);
    }

    public static StringBuilder newBuilderWith2(String a, String b)
    {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder newBuilderWith3(String a, String b, String c)
    {
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder newBuilderWith5(String a, String b, String c, String d, String e)
    {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static void putBooleanPref(SharedPreferences prefs, String key, boolean value)
    {
        // apply writes asynchronously, so a read right after sees the in-memory value but the disk
        // write may still be pending.
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void appendThree(StringBuilder sb, String a, String b, String c)
    {
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    public static int scaleAndOffset(int factor, int multiplier, int divisor, int offset)
    {
        // Multiplication happens before integer division, which truncates toward zero: (3 * 5) / 4
        // + 1 = 3 + 1 = 4; a divisor of 0 throws ArithmeticException.
        return (factor * multiplier) / divisor + offset;
    }

    public static String concatThree(String a, String b, String c)
    {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    /**
     * Only 1 and 2 are mapped; other values throw NullPointerException.
     */
    public static String serverResetName(int value)
    {
        if (value == 1) {
            return "SERVER_RESET";
        }
        if (value == 2) {
            return "OTHER";
        }
        throw null;
    }

    /**
     * Same names as requirementName, but an unknown value throws instead of returning "null".
     */
    public static String requirementStatusName(int value)
    {
        switch (value) {
            case 1:
                return "UNKNOWN";
            case 2:
                return "NOT_REQUIRED";
            case 3:
                return "REQUIRED";
        }
        throw null;
    }
}
