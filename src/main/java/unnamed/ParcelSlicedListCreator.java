/*
 * Builds ParcelSlicedList instances for Android's Parcelable machinery: createFromParcel hands the
 * whole parcel to the list's own constructor, and newArray supplies the typed array for parcelled
 * arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravenex.hfiles.util.ParcelSlicedList;

/**
 * CREATOR of ParcelSlicedList; kind 23 of the app's numbered creators.
 */
public final class ParcelSlicedListCreator implements Parcelable.Creator<ParcelSlicedList<Parcelable>> {
    public final byte kind;

    public ParcelSlicedListCreator(byte kind) {
        this.kind = kind;
    }

    @Override public final ParcelSlicedList<Parcelable> createFromParcel(Parcel source) {
        return new ParcelSlicedList<>(source);
    }

    @Override public final ParcelSlicedList<Parcelable>[] newArray(int size) {
        // A raw array is created because Java cannot create arrays of a generic type, so the cast
        // to the parameterized type is unchecked.
        return new ParcelSlicedList[size];
    }
}
