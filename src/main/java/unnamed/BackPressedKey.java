package unnamed;

/**
 * Finds the direction of a text from its characters; DEFAULT_KEY goes by the first character with
 * a strong direction.
 */
public final class BackPressedKey {
    public static final BackPressedKey DEFAULT_KEY = new BackPressedKey();

    /**
     * 0 when the text reads right to left, 1 when left to right, 2 when no character tells.
     */
    public int checkRtl(CharSequence text, int start, int count) {
        for (int i = start; i < start + count; i++) {
            switch (Character.getDirectionality(text.charAt(i))) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    return 1;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    return 0;
                default:
                    break;
            }
        }
        return 2;
    }
}
