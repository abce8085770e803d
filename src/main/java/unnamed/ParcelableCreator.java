package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a parcelled object; kind picks which: 17 CheckableSavedState.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final byte kind;

    public ParcelableCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            default:
                return new CheckableSavedState(in);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            default:
                return new CheckableSavedState[size];
        }
    }
}
