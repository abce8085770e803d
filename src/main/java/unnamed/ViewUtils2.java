/*
 * Two unrelated static helpers: one searches a ViewGroup's children for an id, and one writes
 * signed bit digits taken from an int array into a byte array.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public abstract class ViewUtils2 {
    /**
     * Searches only the subtrees of the direct children, so a non-ViewGroup returns null and the
     * view itself is never matched; the first child in index order that finds the id wins.
     */
    public static View findViewByIdRecursive(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        } else {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();

            int i;
            View found;
            for (i = 0; i < childCount; ++i) {
                found = viewGroup.getChildAt(i);
                if ((found = ((View) found).findViewById(id)) != null) {
                    return found;
                }
            }

            return null;
        }
    }

    /**
     * Writes odd signed digits, each width bits wide, into out at the bit position where each
     * digit starts, and leaves all other entries untouched; indices reach up to 32 × words.length
     * − 1. Example with width 4 and words {15}: out[0] becomes −1 and out[4] becomes 1, since −1 +
     * 1×16 = 15.
     */
    public static void encodeBits(int width, byte[] out, int[] words) {
        int halfCount = words.length * 2;
        int[] halves = new int[halfCount];
        // Starts as the sign (0 or −1) of the most significant word, which fills the upper bits of
        // the top half.
        int previous = words[words.length - 1] >> 31;
        int index = words.length;
        int position = halfCount;

        // Split every word into 16-bit halves, sign-extending the top one
        while (--index >= 0) {
            int word = words[index];
            // Odd slots hold the word's high 16 bits with the next higher word above them, and
            // even slots hold the whole word, so a window that reads past bit 15 still sees the
            // bits that follow.
            halves[position - 1] = previous << 16 | word >>> 16;
            position -= 2;
            halves[position] = word;
            previous = word;
        }

        int shift = 32 - width;
        int bit = 0;
        int carry = 0;

        for (int half = 0; half < halfCount; ++half) {
            int value = halves[half];
            while (bit < 16) {
                int shifted = value >>> bit;
                // A bit equal to the pending carry yields no digit and is skipped.
                if ((shifted & 1) == carry) {
                    ++bit;
                    continue;
                }
                // Shifting left and then arithmetically right keeps the low width bits as a signed
                // value, so with width 4 the value 15 becomes −1.
                int digit = (shifted | 1) << shift;
                out[(half << 4) + bit] = (byte) (digit >> shift);
                bit += width;
                // A negative digit leaves a carry of 1 into the bits above it.
                carry = digit >>> 31;
            }

            // A digit can push bit past 16, and the excess carries into the next half.
            bit -= 16;
        }
    }
}
