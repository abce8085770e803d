/*
 * Holds one key string, fixed at construction and never changed.
 */
package unnamed;

public class ResolvedItem {
    public final String key;

    public ResolvedItem(String key) {
        this.key = key;
    }
}
