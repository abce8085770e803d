/*
 * Rebuilds a MaterialPreferenceDialogFragmentCompat.State from a parcel, and newArray gives a
 * typed State array.
 */
package com.dravenex.hfiles.ui;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class PreferenceStateCreator implements Parcelable.Creator {
   @Override public final Object createFromParcel(Parcel parcel) {
      parcel.getClass();
      // Reads four CharSequences, then an int, then a Bitmap with State's class loader; the writer
      // must use this same order.
      return new MaterialPreferenceDialogFragmentCompat.State(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel), TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel), TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel), TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel), parcel.readInt(), (Bitmap)parcel.readParcelable(MaterialPreferenceDialogFragmentCompat.State.class.getClassLoader()));
   }

   @Override public final Object[] newArray(int size) {
      return new MaterialPreferenceDialogFragmentCompat.State[size];
   }
}
