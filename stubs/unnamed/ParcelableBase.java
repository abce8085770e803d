package unnamed;

import android.os.Parcelable;

import androidx.media3.extractor.metadata.scte35.SpliceCommand;

/*
 * Stands in for media3's SpliceCommand as the parcelable metadata entry that its copies extend;
 * media3's own is no longer parcelable.
 */
public abstract class ParcelableBase extends SpliceCommand implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
