/*
 * True for a null reference or a zero-length string; whitespace counts as content.
 */
package dravemex.utilities.gps.util;

public class StringUtils {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
