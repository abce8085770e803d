package unnamed;

/**
 * Reads a number as SVG writes it (sign, digits, fraction, exponent) from a part of a string;
 * position is where it ended.
 */
public final class NumberParser {
    public int position;

    // NaN when no number starts at start.
    public float parse(int start, int end, String input) {
        int pos = start;
        if (pos < end && (input.charAt(pos) == '+' || input.charAt(pos) == '-')) {
            pos++;
        }
        int digits = pos;
        pos = skipDigits(input, pos, end);
        boolean any = pos > digits;
        if (pos < end && input.charAt(pos) == '.') {
            int fraction = pos + 1;
            int fractionEnd = skipDigits(input, fraction, end);
            if (fractionEnd > fraction || any) {
                any = true;
                pos = fractionEnd;
            }
        }
        if (!any) {
            return Float.NaN;
        }
        if (pos < end && (input.charAt(pos) == 'e' || input.charAt(pos) == 'E')) {
            int exponent = pos + 1;
            if (exponent < end && (input.charAt(exponent) == '+' || input.charAt(exponent) == '-')) {
                exponent++;
            }
            int exponentEnd = skipDigits(input, exponent, end);
            // An "e" with no digits after it belongs to what follows, such as the unit "em".
            if (exponentEnd > exponent) {
                pos = exponentEnd;
            }
        }
        position = pos;
        return Float.parseFloat(input.substring(start, pos));
    }

    private static int skipDigits(String input, int pos, int end) {
        while (pos < end && input.charAt(pos) >= '0' && input.charAt(pos) <= '9') {
            pos++;
        }
        return pos;
    }
}
