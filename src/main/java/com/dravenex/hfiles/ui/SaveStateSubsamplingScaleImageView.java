/*
 * Keeps the library view's ImageViewState beside the superclass state in a State parcelable.
 * onSaveInstanceState wraps both. onRestoreInstanceState gives the superclass its own part and
 * holds the image state in pendingState until setImageRestoringSavedState passes it to the next
 * setImage call. The restore must therefore come before that call, or the scale and center are not
 * applied.
 */
package com.dravenex.hfiles.ui;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * The subsampling view for large images, which keeps its scale and center across a saved state.
 */
public class SaveStateSubsamplingScaleImageView extends SubsamplingScaleImageView {
    /**
     * Null unless a restore has happened since the last setImageRestoringSavedState; a null passed
     * to setImage loads the image without a stored scale or center.
     */
    public ImageViewState pendingState;

    public SaveStateSubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The state restored before the image was set applies to it once.
    public final void setImageRestoringSavedState(ImageSource source) {
        setImage(source, pendingState);
        pendingState = null;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new State(super.onSaveInstanceState(), getState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        State savedState = (State) state;
        // The superclass must get back the exact parcelable it produced, so the wrapper is
        // unpacked before this call.
        super.onRestoreInstanceState(savedState.superState);
        pendingState = savedState.imageViewState;
    }

    public static final class State implements Parcelable {
        public static final Parcelable.Creator<State> CREATOR = new SubsamplingStateCreator();
        public final Parcelable superState;
        public final ImageViewState imageViewState;

        public State(Parcelable superState, ImageViewState imageViewState) {
            this.superState = superState;
            this.imageViewState = imageViewState;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the super state and then the image state; a reader of this parcel must take
            // them in that order.
            dest.writeParcelable(superState, flags);
            dest.writeSerializable(imageViewState);
        }
    }
}
