/*
 * Abstract Comparator base whose wrapForCompare hands back a WrappedComparator around this
 * instance.
 */
package unnamed;

import java.util.Comparator;

public abstract class ComparatorBase implements Comparator {
    
    public ComparatorBase() {
        
    }
    
    public ComparatorBase wrapForCompare() {
        return new WrappedComparator(this);
    }

    public ComparatorBase(int i) {
    }
}
