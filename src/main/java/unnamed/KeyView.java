package unnamed;

/**
 * The keys of a multimap.
 */
public class KeyView {
    public final MultimapBase multimap;

    public KeyView(MultimapBase multimap) {
        this.multimap = multimap;
    }
}
