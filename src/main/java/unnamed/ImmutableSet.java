package unnamed;

import java.util.AbstractSet;

/**
 * A set that cannot be changed, read through its list view.
 */
public abstract class ImmutableSet extends AbstractSet {
    public abstract ImmutableList asList();

    public abstract int copyIntoArray(int offset, Object[] array);

    public abstract boolean isPartialView();

    public abstract UnmodifiableListIterator listIterator();
}
