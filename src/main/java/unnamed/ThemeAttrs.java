/*
 * Holds a single public static array of twelve attribute resource ids, written as raw ints. The
 * abstract class has no other members.
 */
package unnamed;

public abstract class ThemeAttrs {
    /** Attribute resource ids. */
    public static final int[] THEME_ATTRS = new int[] {
            16842948,
            16842987,
            16842993,
            2130969148,
            2130969149,
            2130969150,
            2130969151,
            2130969152,
            2130969355,
            2130969751,
            2130969859,
            2130969875
    };
}
