/*
 * Holds four shared TextFormat instances. Two use a null key and two use
 * BackPressedKey.DEFAULT_KEY, and each pair is built once with false and once with true.
 */
package unnamed;

public abstract class TextFormats
{

    public static final TextFormat defaultFormat;
    public static final TextFormat defaultFormatReversed;
    public static final TextFormat lenientFormat;
    public static final TextFormat lenientFormatReversed;

    static
    {
        defaultFormat = new TextFormat((BackPressedKey)null, false);
        defaultFormatReversed = new TextFormat((BackPressedKey)null, true);
        BackPressedKey key = BackPressedKey.DEFAULT_KEY;

        lenientFormat = new TextFormat(key, false);
        lenientFormatReversed = new TextFormat(key, true);
    }
}
