/*
 * Parcelable saved state that adds enabled, visible, position, scale and expanded to the base
 * state. The Parcel constructor must read these fields in exactly the order writeToParcel writes
 * them, after the superclass part.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends SavedStateBase {

    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator((byte) 1);

    public boolean enabled;
    public boolean visible;
    public int position;
    public float scale;
    public boolean expanded;

    public SavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // Each boolean takes one byte, and any nonzero value reads back as true.
        enabled = in.readByte() != 0;
        visible = in.readByte() != 0;
        position = in.readInt();
        scale = in.readFloat();
        expanded = in.readByte() != 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeByte((byte) (enabled ? 1 : 0));
        out.writeByte((byte) (visible ? 1 : 0));
        out.writeInt(position);
        out.writeFloat(scale);
        out.writeByte((byte) (expanded ? 1 : 0));
    }

    /**
     * Fields start at Java defaults (false, 0 and 0f) until the caller sets them.
     */
    public SavedState(Parcelable superState) {
        super(superState);
    }

}
