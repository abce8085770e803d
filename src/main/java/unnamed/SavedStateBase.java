package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * The saved state of a view or layout, on top of its parent's.
 */
public abstract class SavedStateBase extends AbsSavedState {
    public SavedStateBase(Parcel in, ClassLoader loader) {
        super(in, loader);
    }

    public SavedStateBase(Parcelable superState) {
        super(superState);
    }
}
