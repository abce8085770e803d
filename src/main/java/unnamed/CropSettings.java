/*
 * Holds crop edges, orientation, an angle, two flags and an annotation list, and writes them into
 * an Android Parcel; the static CREATOR rebuilds instances.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class CropSettings implements Parcelable

{
    public boolean checked;
    public int cropLeft;
    public int cropTop;
    public int cropRight;
    public int cropBottom;
    public int orientation;
    public float straightenAngle;
    public boolean flipped;
    public ArrayList annotations;

    /**
     * Starts the edges at Integer.MIN_VALUE and the list empty, whereas the int constructor leaves
     * the list null.
     */
    public CropSettings()
    {
        this.checked = false;
        this.cropLeft = Integer.MIN_VALUE;
        this.cropTop = Integer.MIN_VALUE;
        this.cropRight = Integer.MIN_VALUE;
        this.cropBottom = Integer.MIN_VALUE;
        this.orientation = 0;
        this.straightenAngle = 45f;
        this.flipped = false;
        this.annotations = new ArrayList<>();
    }

    // Leaves every field at its Java default value.
    public CropSettings(int unused)
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Fields go out in a fixed order, with booleans as one byte (1 or 0), so readers must
        // match both the order and the width.
        dest.writeByte((byte) (this.checked ? 1 : 0));
        dest.writeInt(this.cropLeft);
        dest.writeInt(this.cropTop);
        dest.writeInt(this.cropRight);
        dest.writeInt(this.cropBottom);
        dest.writeInt(this.orientation);
        dest.writeFloat(this.straightenAngle);
        dest.writeByte((byte) (this.flipped ? 1 : 0));
        // Each list element is written through its own writeToParcel, so every entry must be
        // Parcelable.
        dest.writeTypedList(this.annotations);
    }

    public static final Parcelable.Creator<CropSettings> CREATOR = new IndexedParcelCreator((byte) 9);
}
