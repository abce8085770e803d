package unnamed;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * Stands in for an event of media3's SpliceScheduleCommand, whose constructors are private there:
 * its fields, read back from a Parcel in the order that ParcelableEntryList writes them.
 */
public final class TrackEntry {
    public final long id;
    public final boolean cancelled;
    public final boolean outOfNetwork;
    public final boolean programLevel;
    public final List offsets;
    public final long time;
    public final boolean autoReturn;
    public final long duration;
    public final int programId;
    public final int availNum;
    public final int availCount;

    public TrackEntry(Parcel in) {
        id = in.readLong();
        cancelled = in.readByte() == 1;
        outOfNetwork = in.readByte() == 1;
        programLevel = in.readByte() == 1;
        int count = in.readInt();
        ArrayList offsets = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            offsets.add(new IndexedOffset(in.readInt(), in.readLong()));
        }
        this.offsets = Collections.unmodifiableList(offsets);
        time = in.readLong();
        autoReturn = in.readByte() == 1;
        duration = in.readLong();
        programId = in.readInt();
        availNum = in.readInt();
        availCount = in.readInt();
    }
}
