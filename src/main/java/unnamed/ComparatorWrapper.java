/*
 * Comparing, equality, hashing and string form all go to the wrapped comparator, so two wrappers
 * around equal comparators are equal.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

/**
 * A serializable wrapper around a standard {@link java.util.Comparator} that delegates to it.
 */

public final class ComparatorWrapper extends ComparatorBase implements Serializable {

   public final Comparator comparator;

   public ComparatorWrapper(Comparator comparator) {
      super(0);
      this.comparator = comparator;
   }

   @Override
   public final int compare(Object first, Object second) {
      return comparator.compare(first, second);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      // The same instance is equal at once. Otherwise only another ComparatorWrapper whose inner
      // comparator equals this one counts, and hashCode uses that same inner comparator so the two
      // stay consistent.
      if(other != this) {
         if(!(other instanceof ComparatorWrapper)) {
            result = false;
         } else {
            ComparatorWrapper wrapper = (ComparatorWrapper)other;
            result = comparator.equals(wrapper.comparator);
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return comparator.hashCode();
   }

   @Override
   public final String toString() {
      return comparator.toString();
   }
}
