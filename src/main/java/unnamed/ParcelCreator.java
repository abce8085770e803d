package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a saved state from its parcel; kind picks which: 1 SavedState.
 */
public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final byte kind;

    public ParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        switch (kind) {
            default:
                return new SavedState(in, loader);
        }
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            default:
                return new SavedState[size];
        }
    }
}
