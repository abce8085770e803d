/*
 * Abstract EntryHolder subtype that adds four public raw ArrayList fields for callers to fill.
 */
package unnamed;

import java.util.ArrayList;

public abstract class EntryLists
        extends EntryHolder {
    public ArrayList entries;
    public ArrayList keys;
    public ArrayList values;
    public ArrayList tags;
}
