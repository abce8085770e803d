package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public interface BaseComponent {
    // A value behind a presence flag, as the binder interfaces write their arguments and results.
    static void writeTypedObject(Parcel parcel, Parcelable value, int flags) {
        if (value != null) {
            parcel.writeInt(1);
            value.writeToParcel(parcel, flags);
        } else {
            parcel.writeInt(0);
        }
    }

    // EmojiCompat's default config finds the emoji font provider among the installed packages;
    // these machines have none.
    static sz0 l(android.content.Context context) {
        return null;
    }

    static Object readTypedObject(Parcel parcel, Parcelable.Creator<?> creator) {
        return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
    }
}
