/*
 * Bundles a scheme type with an array of SchemeData, orders the array with its own compare, and
 * can be written to and rebuilt from a Parcel; equals and hashCode cover both values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.C;
import androidx.media3.common.DrmInitData.SchemeData;
import androidx.media3.common.util.Util;

import java.util.Arrays;
import java.util.Comparator;
import java.util.UUID;

public final class DrmInitData implements Comparator, Parcelable {
    public static final Parcelable.Creator<DrmInitData> CREATOR = new ParcelCreator((byte) 5);
    public final String schemeType;
    public final int numSchemeData;

    public final SchemeData[] schemeDatas;

    public int cachedHashCode;

    /**
     * Returns this when the type is unchanged; otherwise returns a new instance sharing the same
     * array, which the constructor sorts in place again.
     */
    public final DrmInitData withSchemeType(String schemeType) {
        if (Util.areEqual(this.schemeType, schemeType)) {
            return this;
        }
        return new DrmInitData(schemeType, false, this.schemeDatas);
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        SchemeData item1 = (SchemeData) obj;
        SchemeData item2 = (SchemeData) obj2;
        // A nil UUID as the first argument sorts after any non-nil one and ties with another nil;
        // in all other cases UUID.compareTo decides.
        UUID uuid = C.UUID_NIL;
        return uuid.equals(item1.uuid) ? uuid.equals(item2.uuid) ? 0 : 1 : item1.uuid.compareTo(item2.uuid);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        DrmInitData other = (DrmInitData) object;
        // The arrays are compared element by element, so equality depends on element order.
        return Util.areEqual(this.schemeType, other.schemeType) && Arrays.equals(this.schemeDatas, other.schemeDatas);
    }

    @Override
    public final int hashCode() {
        // Zero marks a hash that is not yet computed, so a value whose real hash is zero is
        // recomputed on every call.
        if (this.cachedHashCode == 0) {
            String str = this.schemeType;
            this.cachedHashCode = Arrays.hashCode(this.schemeDatas) + ((str == null ? 0 : str.hashCode()) * 31);
        }
        return this.cachedHashCode;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.schemeType);
        parcel.writeTypedArray(this.schemeDatas, 0);
    }

    public DrmInitData(Parcel parcel) {
        String str = parcel.readString();
        this.schemeType = str;
        // Unlike the varargs constructor, this path does not sort; it keeps the order that
        // writeToParcel wrote.
        SchemeData[] datas = (SchemeData[]) parcel.createTypedArray(SchemeData.CREATOR);
        int i = Util.SDK_INT;
        this.schemeDatas = datas;
        this.numSchemeData = datas.length;
    }

    public DrmInitData(String str, boolean z, SchemeData... datas) {
        this.schemeType = str;
        // When z is true the array is cloned before sorting, so the caller's array keeps its
        // order; when z is false the caller's own array is sorted in place.
        if (z) {
            datas = (SchemeData[]) datas.clone();
        }
        this.schemeDatas = datas;
        this.numSchemeData = datas.length;
        Arrays.sort(datas, this);
    }
}
