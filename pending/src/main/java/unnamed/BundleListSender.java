package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Arrays;
import java.util.List;

public final class BundleListSender implements zf2 {
	public final dg2 session;
	public final List items;
	public final int flags;
	public final long timestamp;

	public BundleListSender(dg2 session, List items, int flags, long timestamp) {
		this.session = session;
		this.items = items;
		this.flags = flags;
		this.timestamp = timestamp;
	}

	@Override
	public final void d(ot1 callback, int sequenceNumber) throws RemoteException {
		ng2 controller = this.session.c;
		// The buffer starts with 4 slots and grows through ay1.e only when the next item would not
		// fit.
		kr4.i(4, "initialCapacity");
		Object[] objArr = new Object[4];
		int size = 0;
		for (int index = 0; index < this.items.size(); index++) {
			// Every item is converted with g(true) in list order, and that order is kept.
			Bundle bundle = ((fh2) ((gv) this.items.get(index))).g(true);
			int newSize = size + 1;
			int capacity = ay1.e(objArr.length, newSize);
			if (capacity > objArr.length) {
				objArr = Arrays.copyOf(objArr, capacity);
			}
			objArr[size] = bundle;
			size = newSize;
		}
		// Only the first size slots are passed on, so spare capacity left over from growth is
		// excluded.
		callback.i0(controller, sequenceNumber, new ev(fy1.i(size, objArr)), this.flags, this.timestamp);
	}
}
