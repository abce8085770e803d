/*
 * One iterator type serves three multimap views, chosen by kind: entries of an EntryMapView, keys
 * of a KeyView, and the values of a WrappedValues collection. For entries and keys, current
 * remembers the last value collection or entry, so remove can drop the key, subtract that
 * collection's size from the shared multimap totalSize and clear it. For values, current holds the
 * delegate collection seen at construction. Each hasNext and next refreshes the owner and fails if
 * that delegate was replaced.
 */
package unnamed;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * The element iterators
 */
public class MultimapIterator implements Iterator {

   public final byte kind;
   public final Object owner;
   /**
    * Holds the last value collection for kind 0, the last map entry for kind 1, or the delegate
    * snapshot for kind 2; kinds 0 and 1 reset it to null after a remove.
    */
   public Object current;
   public final Iterator iterator;

   /**
    * [0] - EntryMapView (entry iterator)
    * [1] - KeyView (key iterator)
    * [2] - WrappedValues (iterator)
    */

   public MultimapIterator(EntryMapView owner) {
      kind = 0;
      this.owner = owner;
      iterator = owner.backingMap.entrySet().iterator();
   }

   public MultimapIterator(KeyView owner, Iterator keyIterator) {
      kind = 1;
      iterator = keyIterator;
      this.owner = owner;
   }

   public MultimapIterator(WrappedValues owner) {
      kind = 2;
      this.owner = owner;
      current = owner.delegate;
      // Lists get a ListIterator, and other collections get their plain iterator.
      iterator = owner.delegate instanceof List ? ((List)owner.delegate).listIterator() : owner.delegate.iterator();
   }

   public MultimapIterator(WrappedValues owner, ListIterator listIterator) {
      kind = 2;
      this.owner = owner;
      current = owner.delegate;
      iterator = listIterator;
   }

   /**
    * Used only for kind 2, since owner is cast to WrappedValues.
    */
   public void checkForComodification() {
      var values = (WrappedValues)owner;
      values.refresh();
      // This compares references, so a refresh that swaps in another collection, even an equal
      // one, throws ConcurrentModificationException.
      if (values.delegate != (Collection)current) {
         throw new ConcurrentModificationException();
      }
   }

   @Override
   public final boolean hasNext() {
      switch (kind) {
         case 0: return iterator.hasNext();
         case 1: return iterator.hasNext();
         default: {
            checkForComodification();
            return iterator.hasNext();
         }
      }
   }

   @Override
   public final Object next() {
      switch (kind) {
         case 0: {
            var entry = (Map.Entry)iterator.next();
            current = (Collection)entry.getValue();
            return ((EntryMapView)owner).wrapEntry(entry);
         }
         case 1: {
            var entry = (Map.Entry)iterator.next();
            current = entry;
            return entry.getKey();
         }
         default: {
            checkForComodification();
            return iterator.next();
         }
      }
   }

   @Override
   public final void remove() {
      switch (kind) {
         case 0: {
            // Only an element returned by next() can be removed; without one, the error is logged
            // and nothing changes.
            final boolean hasCurrent = current != null;
            if (hasCurrent) {
               iterator.remove();
               MultimapBase multimap = ((EntryMapView)owner).multimap;
               int size = ((Collection)current).size();
               // The size is subtracted before clear, which would make it 0; a key with 3 values
               // lowers totalSize by 3.
               multimap.totalSize = multimap.totalSize - size;
               ((Collection)current).clear();
               current = null;
            } else {
               Log2.error("no calls to next() since the last call to remove()");
            }
         } return;
         case 1: {
            Map.Entry entry = (Map.Entry)current;
            final boolean hasCurrent = entry != null;
            if (hasCurrent) {
               Collection value = (Collection)entry.getValue();
               iterator.remove();
               MultimapBase multimap = ((KeyView) owner).multimap;
               int size = value.size();
               multimap.totalSize = multimap.totalSize - size;
               value.clear();
               current = null;
            } else {
               Log2.error("no calls to next() since the last call to remove()");
            }}
            return;
         default: {
            iterator.remove();
            WrappedValues values = (WrappedValues)owner;
            // Each removed value lowers the shared total by exactly one, and then the owner's
            // afterRemove runs.
            values.multimap.totalSize = values.multimap.totalSize + -1;
            values.afterRemove();
         } return;
      }
   }
}
