/*
 * A BaseItem that also exposes its name as a string.
 */
package unnamed;

public interface NamedItem extends BaseItem {
    String getName();
}
