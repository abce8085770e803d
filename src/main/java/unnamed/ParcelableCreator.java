/*
 * Turns a parcel back into one of two parcelable types, chosen by the kind byte fixed at
 * construction; createFromParcel and newArray switch on it the same way, so the built objects and
 * the array type always match.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a parcelled object; kind picks which: 12 ParcelableEntryList, 17 CheckableSavedState.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final byte kind;

    public ParcelableCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 12:
                return new ParcelableEntryList(in);
            // Any kind other than 12, 17 included, falls through to CheckableSavedState.
            default:
                return new CheckableSavedState(in);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 12:
                return new ParcelableEntryList[size];
            default:
                return new CheckableSavedState[size];
        }
    }
}
