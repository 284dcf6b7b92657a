/*
 * Static helpers that assemble log and message text from strings, ints, a Fragment or an XML
 * parser position, plus one integer scaling formula; none keep state.
 */
package app.util;

import android.util.Log;

import androidx.fragment.app.Fragment;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {

    /**
     * Multiplies before dividing, so int truncation comes after the product: scaleInt(5, 3, 2, 1)
     * gives 15 / 2 = 7, plus 1 is 8. A zero divisor throws ArithmeticException, and a large
     * product overflows.
     */
    public static int scaleInt(int value, int multiplier, int divisor, int offset) {
        return multiplier * value / divisor + offset;
    }

    public static StringBuilder startBuilder(String prefix) {
        return new StringBuilder().append(prefix);
    }

    /**
     * count is only the builder's starting capacity, not a limit; the warning text is s1, s2 and
     * s3 joined.
     */
    public static void logWarning(int count, String s1, String s2, String s3, String tag) {
        Log.w(tag, new StringBuilder(count).append(s1).append(s2).append(s3).toString());
    }

    public static String compoundInt(int prefixLength, String s1, int i1, String s2, int i2) {
        return new StringBuilder(prefixLength).append(s1).append(i1).append(s2).append(i2).toString();
    }

    public static String compoundTwo(int capacity, String s1, String s2) {
        return new StringBuilder(capacity).append(s1).append(s2).toString();
    }

    public static String concatFragment(String s1, Fragment fragment, String s2) {
        return s1 + fragment + s2;
    }

    public static String concatTwo(String s1, String s2) {
        return s1 + s2;
    }

    public static String joinTwo(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }

    /**
     * A null s1 becomes the text null, so lengthPlus(null, 2) is 6.
     */
    public static int lengthPlus(String s1, int n) {
        return String.valueOf(s1).length() + n;
    }

    public static String concatThree(int capacity, String s1, String s2, String s3) {
        return new StringBuilder(capacity).append(s1).append(s2).append(s3).toString();
    }

    public static StringBuilder buildFiveParts(int capacity, String s1, String s2, String s3, String s4) {
        return new StringBuilder(capacity).append(s1).append(s2).append(s3).append(s4);
    }

    /**
     * Appends to the caller's builder, so the builder keeps the added text after return.
     */
    public static String appendTwo(StringBuilder builder, String s1, String s2) {
        builder.append(s1);
        return builder.append(s2).toString();
    }

    public static String appendPosition(XmlPullParser parser, StringBuilder builder, String s1) {
        builder.append(parser.getPositionDescription());
        return builder.append(s1).toString();
    }

}
