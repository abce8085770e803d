/*
 * Parcelable, read-only list of TrackEntry values; the parcel holds a count followed by each
 * entry's fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ParcelableEntryList extends ParcelableBase
{
	public static final Parcelable.Creator<ParcelableEntryList> CREATOR = new ParcelableCreator((byte)12);

	public final List entries;

	public ParcelableEntryList(ArrayList entries)
	{
		// unmodifiableList returns a view, so later changes to the passed ArrayList still show
		// here.
		this.entries = Collections.unmodifiableList(entries);
	}

	public ParcelableEntryList(Parcel source)
	{
		int size = source.readInt();
		ArrayList entries = new ArrayList(size);

		for (int i = 0; i < size; ++i)
			entries.add(new TrackEntry(source));

		this.entries = Collections.unmodifiableList(entries);
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		List entries = this.entries;
		int i = 0;
		int n = entries.size();

		dest.writeInt(n);

		for (; i < n; ++i)
		{
			TrackEntry entry = (TrackEntry)entries.get(i);

			dest.writeLong(entry.id);
			dest.writeByte((byte)(entry.cancelled ? 1 : 0));
			dest.writeByte((byte)(entry.outOfNetwork ? 1 : 0));
			dest.writeByte((byte)(entry.programLevel ? 1 : 0));

			List entrySubEntries = entry.offsets;
			int j = 0;
			int l = entrySubEntries.size();

			// Offsets are written as a count followed by one int index and one long offset per
			// pair; two offsets write the count 2 and then four values.
			dest.writeInt(l);

			for (; j < l; ++j)
			{
				IndexedOffset subEntry = (IndexedOffset)entrySubEntries.get(j);

				dest.writeInt(subEntry.index);
				dest.writeLong(subEntry.offset);
			}

			dest.writeLong(entry.time);
			dest.writeByte((byte)(entry.autoReturn ? 1 : 0));
			dest.writeLong(entry.duration);
			dest.writeInt(entry.programId);
			dest.writeInt(entry.availNum);
			dest.writeInt(entry.availCount);
		}
	}
}
