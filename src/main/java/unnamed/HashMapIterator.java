/*
 * Iterator state over a MutableMapStore kept in list: index is the next slot to look at, lastRet
 * the slot last returned or -1, and expectedModCount the store's modification count when last
 * synced. vtableOffset instead reads list as a ByteBuffer, with lastRet as its base and
 * expectedModCount as its bound.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

public abstract class HashMapIterator {
   public int index;
   public int lastRet;
   public int expectedModCount;
   public Object list;

   public HashMapIterator() {
      // The shared TextCodec is created on the first construction, if not already set.
      if (TextCodec.defaultInstance == null) {
         TextCodec.defaultInstance = new TextCodec((byte) 25);
      }
   }

   // Reads a 16-bit entry at lastRet + offset; offsets past expectedModCount read as 0.
   public int vtableOffset(int offset) {
      if (offset < expectedModCount) {
         return ((ByteBuffer) list).getShort(lastRet + offset);
      }
      return 0;
   }

   public void checkForComodification() {
      if (((MutableMapStore) list).modCount != expectedModCount) {
         throw new ConcurrentModificationException();
      }
   }

   // Advances index past slots that hold no entry.
   public void skipRemovedEntries() {
      while (true) {
         int index = this.index;
         MutableMapStore map = (MutableMapStore) this.list;
         // A negative presenceArray value marks a free slot; index may end equal to length, which
         // hasNext() reports as false.
         if (index >= map.length || map.presenceArray[index] >= 0) {
            return;
         }
         index++;
         this.index = index;
      }
   }

   public boolean hasNext() {
      return index < ((MutableMapStore) list).length;
   }

   public void remove() {
      MutableMapStore map = (MutableMapStore) this.list;
      checkForComodification();
      // lastRet is -1 before any next() and after a removal, so removing twice in a row is
      // rejected.
      if (lastRet != -1) {
         map.checkIsMutable();
         map.removeEntryAt(lastRet);
         lastRet = -1;
         // Resyncs with the store after this iterator's own removal so the next check does not
         // throw.
         expectedModCount = map.modCount;
         return;
      }
      Errors.throwIllegalState("Call next() before removing element from the iterator.");
   }

   public HashMapIterator(int marker) {}
}
