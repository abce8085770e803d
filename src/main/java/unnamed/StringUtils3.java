/*
 * Static string helpers with Kotlin-style semantics: null-tolerant case-insensitive comparison,
 * prefix and suffix tests with optional case folding, replacement of every occurrence, and decimal
 * parsing to Integer or Long that returns null instead of throwing on bad or overflowing input.
 */
package unnamed;

import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public abstract class StringUtils3 extends StringBase {
    public static boolean equalsIgnoreCase(String str, String other) {
        // Two nulls compare equal; a null against a string does not.
        if (str == null) return other == null;
        return str.equalsIgnoreCase(other);
    }

    public static boolean regionMatches(int thisOffset, int otherOffset, int length,
            String str, String other, boolean ignoreCase) {
        str.getClass();
        other.getClass();
        if (!ignoreCase) return str.regionMatches(thisOffset, other, otherOffset, length);
        return str.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
    }

    public static String replaceAll(String input, String oldValue, String newValue, boolean ignoreCase) {
        input.getClass();
        // No match returns the input itself without building a new string.
        int index = StringsKt.indexOf(input, oldValue, 0, ignoreCase);
        if (index < 0) return input;

        final int oldLength = oldValue.length();
        // An empty oldValue would match again at the same index, so the search advances at least
        // one character; e.g. replacing "" with "-" in "ab" yields "-a-b-".
        final int indexDiff = oldLength >= 1 ? oldLength : 1;
        final int bufferLength = input.length() - oldLength + newValue.length();
        // A negative sum means the int length overflowed; the value is only the initial capacity,
        // and the builder grows for further matches.
        if (bufferLength < 0) throw new OutOfMemoryError();

        StringBuilder buffer = new StringBuilder(bufferLength);
        int lastIndex = 0;
        do {
            // E.g. "a-b-c" with "-" replaced by "+": matches at 1 and 3 append "a+" and "b+", and
            // the tail "c" gives "a+b+c".
            buffer.append(input, lastIndex, index).append(newValue);
            lastIndex = index + oldLength;

            // A match at the very end stops the search; later searches start past index 0, so
            // index > 0 ends the loop only on -1.
            if (index < input.length()) {
                index = StringsKt.indexOf(input, oldValue, index + indexDiff, ignoreCase);
            } else {
                index = -1;
            }
        } while (index > 0);

        return buffer.append(input, lastIndex, input.length()).toString();
    }

    public static String replaceChars(String input, char oldValue, char newValue) {
        input.getClass();
        return input.replace(oldValue, newValue);
    }

    public static boolean startsWithAt(int startIndex, String str, String prefix, boolean ignoreCase) {
        str.getClass();
        if (!ignoreCase) return str.startsWith(prefix, startIndex);
        return regionMatches(startIndex, 0, prefix.length(), str, prefix, ignoreCase);
    }

    public static boolean startsWith(String str, String prefix, boolean ignoreCase) {
        str.getClass();
        prefix.getClass();
        if (!ignoreCase) return str.startsWith(prefix);
        return regionMatches(0, 0, prefix.length(), str, prefix, ignoreCase);
    }

    public static Integer toIntOrNull(String str) {
        str.getClass();
        CharsKt.checkRadix(10);
        int length = str.length();
        if (length == 0) return null;

        int start;
        boolean isNegative;
        int limit;
        char firstChar = str.charAt(0);
        // Any first character below '0' must be a sign followed by at least one digit; e.g. "-" or
        // "*5" give null.
        if (firstChar < '0') {
            if (length == 1) return null;
            start = 1;
            if (firstChar == '-') {
                isNegative = true;
                limit = Integer.MIN_VALUE;
            } else if (firstChar == '+') {
                isNegative = false;
                limit = -Integer.MAX_VALUE;
            } else return null;
        } else {
            start = 0;
            isNegative = false;
            limit = -Integer.MAX_VALUE;
        }

        // -Integer.MAX_VALUE / 36 — граница для наибольшего основания
        final int limitForMaxRadix = -59652323;
        int limitBeforeMul = limitForMaxRadix;
        // Число накапливается отрицательным, чтобы уместить MIN_VALUE
        int result = 0;
        for (int i = start; i < length; i++) {
            // Character.digit also accepts non-ASCII decimal digits, so such digits parse like
            // their ASCII forms.
            int digit = Character.digit((int) str.charAt(i), 10);
            if (digit < 0) return null;
            // The first time result drops below the initial bound, the exact bound limit / 10
            // replaces it; falling below that one means the next multiplication would overflow.
            if (result < limitBeforeMul) {
                if (limitBeforeMul != limitForMaxRadix) return null;
                limitBeforeMul = limit / 10;
                if (result < limitBeforeMul) return null;
            }
            result *= 10;
            // For "2147483648" the last step compares -2147483640 with limit + 8 = -2147483639 and
            // returns null, while "-2147483648" has limit Integer.MIN_VALUE and yields it exactly.
            if (result < limit + digit) return null;
            result -= digit;
        }
        return isNegative ? result : -result;
    }

    /**
     * Same algorithm as toIntOrNull with long arithmetic; a null str fails at length() rather than
     * at a getClass() check.
     */
    public static Long toLongOrNull(String str) {
        CharsKt.checkRadix(10);
        int length = str.length();
        if (length == 0) return null;

        int start;
        boolean isNegative;
        long limit;
        char firstChar = str.charAt(0);
        if (firstChar < '0') {
            if (length == 1) return null;
            start = 1;
            if (firstChar == '-') {
                isNegative = true;
                limit = Long.MIN_VALUE;
            } else if (firstChar == '+') {
                isNegative = false;
                limit = -Long.MAX_VALUE;
            } else return null;
        } else {
            start = 0;
            isNegative = false;
            limit = -Long.MAX_VALUE;
        }

        // -Long.MAX_VALUE / 36 — граница для наибольшего основания
        final long limitForMaxRadix = -256204778801521550L;
        long limitBeforeMul = limitForMaxRadix;
        // Число накапливается отрицательным, чтобы уместить MIN_VALUE
        long result = 0L;
        for (int i = start; i < length; i++) {
            int digit = Character.digit((int) str.charAt(i), 10);
            if (digit < 0) return null;
            if (result < limitBeforeMul) {
                if (limitBeforeMul != limitForMaxRadix) return null;
                limitBeforeMul = limit / 10L;
                if (result < limitBeforeMul) return null;
            }
            result *= 10L;
            // E.g. "9223372036854775808" returns null and "-9223372036854775808" returns
            // Long.MIN_VALUE.
            if (result < limit + digit) return null;
            result -= digit;
        }
        return isNegative ? result : -result;
    }

    public static boolean endsWith(String str, String suffix, boolean ignoreCase) {
        str.getClass();
        suffix.getClass();
        if (!ignoreCase) return str.endsWith(suffix);
        // A suffix longer than str gives a negative offset, for which regionMatches returns false.
        return str.regionMatches(true, str.length() - suffix.length(), suffix, 0, suffix.length());
    }
}
