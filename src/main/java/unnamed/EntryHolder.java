/*
 * An abstract base with no members, shared by its subclasses as a type.
 */
package unnamed;

public abstract class EntryHolder {
}
