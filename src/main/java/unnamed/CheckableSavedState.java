/*
 * Saves a view's checked flag in a Parcel alongside its parent saved state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class CheckableSavedState extends View.BaseSavedState
{

    public static final Parcelable.Creator<CheckableSavedState> CREATOR = new ParcelableCreator((byte)17);
    public final boolean checked;

    public CheckableSavedState(Parcel parcel)
    {
        super(parcel);
        boolean flag;
        // Reads the byte that writeToParcel writes after the parent state; any nonzero value means
        // checked.
        if(parcel.readByte() != 0)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        checked = flag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        super.writeToParcel(parcel, i);
        int j;
        if(checked)
        {
            j = 1;
        } else
        {
            j = 0;
        }
        // Order must match the Parcel constructor: parent state first, then this single byte, 1
        // for checked and 0 otherwise.
        parcel.writeByte((byte)j);
    }

    public CheckableSavedState(Parcelable parcelable, boolean checked)
    {
        super(parcelable);
        this.checked = checked;
    }
}
