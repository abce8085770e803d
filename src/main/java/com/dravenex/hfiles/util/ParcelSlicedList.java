/*
 * Sends a list through a parcel in slices so that a long list need not fit in one transaction. The
 * writer stores the total size and a first slice, and when items remain it adds a SliceBinder over
 * the unsent rest. The reading constructor then calls that binder with code 1 until it holds the
 * total. Inline slices and binder replies share the writeValues layout: a count, then that many
 * values.
 */
package com.dravenex.hfiles.util;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ClassLoaderHolder;
import unnamed.ParcelSlicedListCreator;
import unnamed.SliceBinder;

public final class ParcelSlicedList<T> implements Parcelable {
   public static final Parcelable.Creator<ParcelSlicedList<Parcelable>> CREATOR = new ParcelSlicedListCreator((byte)23);
   /**
    * The list given to the constructor; it is stored as is and iterated when written.
    */
   public final List items;

   // Writes values until the parcel reaches 64 KiB, prefixed with the number written.
   public static void writeValues(Iterator iterator, Parcel parcel) {
      // Remembers where the count goes so it can be patched after the loop; for example, three
      // values written turn the 0 placeholder into 3.
      int origPosition = parcel.dataPosition();
      parcel.writeInt(0);
      int count;
      // The size test runs before each write, so the last value may carry the parcel past 64 KiB.
      for (count = 0; iterator.hasNext() && parcel.dataSize() < 65536; ++count) {
         parcel.writeValue(iterator.next());
      }

      int finalPosition = parcel.dataPosition();
      parcel.setDataPosition(origPosition);
      parcel.writeInt(count);
      parcel.setDataPosition(finalPosition);
   }

   @Override public final int describeContents() {
      return 0;
   }

   @Override public final void writeToParcel(Parcel dest, int flags) {
      dest.getClass();
      List items = this.items;
      dest.writeInt(items.size());
      Iterator iterator = items.iterator();
      writeValues(iterator, dest);
      // A binder is written only when the first slice did not take every item, and the reader then
      // expects one.
      if (iterator.hasNext()) {
         dest.writeStrongBinder(new SliceBinder(this, iterator));
      }

   }

   public ParcelSlicedList(List items) {
      items.getClass();
      this.items = items;
   }

   public ParcelSlicedList(Parcel source) {
      try {
         int size = source.readInt();
         ArrayList items = new ArrayList(size);
         // Number of items inline in this parcel; if it is less than size, a binder follows.
         int initialCount = source.readInt();

         for (int i = 0; i < initialCount; ++i) {
            items.add(source.readValue(ClassLoaderHolder.classLoader));
         }

         // The remaining slices are fetched from the sender's binder.
         if (items.size() < size) {
            IBinder remote = source.readStrongBinder();

            do {
               Parcel reply = Parcel.obtain();
               reply.getClass();

               try {
                  Parcel request = Parcel.obtain();
                  request.getClass();

                  try {
                     remote.transact(1, request, reply, 0);
                  } finally {
                     request.recycle();
                  }

                  int sliceSize = reply.readInt();

                  for (int i = 0; i < sliceSize; ++i) {
                     items.add(reply.readValue(ClassLoaderHolder.classLoader));
                  }
               } finally {
                  reply.recycle();
               }
            } while (items.size() < size);
         }

         this.items = items;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions such as RemoteException unchanged.
   @SuppressWarnings("unchecked")
   private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
      throw (E) thrown;
   }
}
