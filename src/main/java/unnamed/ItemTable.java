/*
 * Holds one mutable, untyped list, created empty with each instance.
 */
package unnamed;

import java.util.ArrayList;

public class ItemTable {
    public final ArrayList items = new ArrayList();
}
