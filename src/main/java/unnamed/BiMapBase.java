package unnamed;

import java.util.Set;

/**
 * An immutable map whose values are unique too; its entry and key sets are made by the subclass.
 */
public abstract class BiMapBase extends ImmutableMap {
    public abstract Set createEntrySet();

    public abstract Set createKeySet();
}
