package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator whose kind picks the class; kind 9 is CropSettings.
 */
public final class IndexedParcelCreator implements Parcelable.Creator {
    public final byte kind;

    public IndexedParcelCreator(byte kind) {
        this.kind = kind;
    }

    // Reads the fields in the order CropSettings.writeToParcel writes them.
    @Override
    public Object createFromParcel(Parcel source) {
        CropSettings settings = new CropSettings(0);
        settings.checked = source.readByte() != 0;
        settings.cropLeft = source.readInt();
        settings.cropTop = source.readInt();
        settings.cropRight = source.readInt();
        settings.cropBottom = source.readInt();
        settings.orientation = source.readInt();
        settings.straightenAngle = source.readFloat();
        settings.flipped = source.readByte() != 0;
        // No annotation class is known here: their count is skipped and the list starts empty.
        source.readInt();
        settings.annotations = new java.util.ArrayList<>();
        return settings;
    }

    @Override
    public Object[] newArray(int size) {
        return new CropSettings[size];
    }
}
