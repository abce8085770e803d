/*
 * Value object whose equality and hash are built from name, label and items, each compared
 * null-safely, so it can serve as a key in hash maps and sets.
 */
package unnamed;

import java.util.Objects;

import java.util.List;

public final class NameListKey {

    public String name;
    public List items;
    public String label;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NameListKey)) {
            return false;
        }
        NameListKey nameListKey = (NameListKey) obj;
        String str = this.name;
        if (str == null ? nameListKey.name != null : !str.equals(nameListKey.name)) {
            return false;
        }
        String str2 = this.label;
        if (str2 == null ? nameListKey.label == null : str2.equals(nameListKey.label)) {
            return Objects.equals(this.items, nameListKey.items);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals, so equal keys hash alike. Because the fields are
        // public, changing one after the object is placed in a hash map leaves it in the wrong
        // bucket.
        return Objects.hash(this.name, this.label, this.items);
    }
}
