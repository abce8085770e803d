/*
 * Rebuilds a SaveStateSubsamplingScaleImageView.State from a parcel: first a nested Parcelable
 * read with State's class loader, then a serialized ImageViewState, in the order the writer used.
 */
package com.dravenex.hfiles.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.davemorrissey.labs.subscaleview.ImageViewState;

public final class SubsamplingStateCreator implements Parcelable.Creator {
   @Override public final Object createFromParcel(Parcel parcel) {
      parcel.getClass();
      Parcelable state = parcel.readParcelable(SaveStateSubsamplingScaleImageView.State.class.getClassLoader());
      return new SaveStateSubsamplingScaleImageView.State(state, (ImageViewState)parcel.readSerializable());
   }

   @Override public final Object[] newArray(int size) {
      return new SaveStateSubsamplingScaleImageView.State[size];
   }
}
