/*
 * Iterates over a byte array in order, one byte per nextByte call, with hasNext reporting whether
 * the public position is still below the array length.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class ByteArrayIterator extends AbstractByteIterator {
   public final byte[] bytes;
   public int position;

   public ByteArrayIterator(byte[] array) {
      // Forces a NullPointerException at construction for a null array; the array itself is kept,
      // not a copy.
      array.getClass();
      this.bytes = array;
   }

   @Override
   public final byte nextByte() {
      try {
         return this.bytes[this.position++];
      } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
         // The post-increment already ran before the failed access, so this undoes it and leaves
         // position at the array length.
         --this.position;
         throw new NoSuchElementException(arrayIndexOutOfBoundsException.getMessage());
      }
   }

   @Override
   public final boolean hasNext() {
      return this.position < this.bytes.length;
   }
}
