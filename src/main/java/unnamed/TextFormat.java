package unnamed;

import androidx.core.text.TextDirectionHeuristicCompat;

/**
 * Tells whether a text reads right to left: by its algorithm, or by isRtl when there is none or
 * it can't tell.
 */
public final class TextFormat implements TextDirectionHeuristicCompat {
    public final BackPressedKey algorithm;
    public final boolean isRtl;

    public TextFormat(BackPressedKey algorithm, boolean isRtl) {
        this.algorithm = algorithm;
        this.isRtl = isRtl;
    }

    @Override
    public boolean isRtl(char[] chars, int start, int count) {
        return isRtl(java.nio.CharBuffer.wrap(chars), start, count);
    }

    @Override
    public boolean isRtl(CharSequence text, int start, int count) {
        if (text == null || start < 0 || count < 0 || text.length() - count < start) {
            throw new IllegalArgumentException();
        }
        if (algorithm == null) {
            return isRtl;
        }
        int result = algorithm.checkRtl(text, start, count);
        return result == 2 ? isRtl : result == 0;
    }
}
