package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a saved state or a value from its parcel; kind picks which: 1 SavedState, 4 AitInfo, 5 DrmInitData.
 */
public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final byte kind;

    public ParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        switch (kind) {
            case 4:
                // The url comes first, then the control code, as AitInfo writes them.
                String url = in.readString();
                return new AitInfo(in.readInt(), url);
            case 5:
                return new DrmInitData(in);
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
            case 4:
                return new AitInfo[size];
            case 5:
                return new DrmInitData[size];
            default:
                return new SavedState[size];
        }
    }
}
