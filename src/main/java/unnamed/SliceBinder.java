package unnamed;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.dravenex.hfiles.util.ParcelSlicedList;

import java.util.Iterator;

/**
 * Serves the values of a ParcelSlicedList that did not fit in its parcel: each transaction 1
 * replies with the next slice, in the layout of ParcelSlicedList.writeValues.
 */
public final class SliceBinder extends Binder {
    public final ParcelSlicedList list;
    public final Iterator iterator;

    public SliceBinder(ParcelSlicedList list, Iterator iterator) {
        this.list = list;
        this.iterator = iterator;
    }

    @Override protected final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        reply.getClass();
        ParcelSlicedList.writeValues(iterator, reply);
        return true;
    }
}
