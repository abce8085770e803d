/*
 * Result listener that turns each MediaItem into a Bundle that keeps its local configuration and
 * collects the bundles into an immutable list. It then passes that list, wrapped in a
 * BundleListRetriever, to the callback together with the controller stub, the sequence number, and
 * the flags and timestamp stored at construction.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.common.BundleListRetriever;
import androidx.media3.common.MediaItem;

import java.util.Arrays;
import java.util.List;

public final class BundleListSender implements RemoteResultListener {
	public final ControllerImplBase session;
	public final List items;
	public final int flags;
	public final long timestamp;

	public BundleListSender(ControllerImplBase session, List items, int flags, long timestamp) {
		this.session = session;
		this.items = items;
		this.flags = flags;
		this.timestamp = timestamp;
	}

	@Override
	public final void onResult(MediaBrowserCallbackInterface callback, int sequenceNumber) throws RemoteException {
		MediaControllerInterface controller = this.session.controllerStub;
		SharedHelpers.checkNonNegative(4, "initialCapacity");
		// The array starts with four slots and is copied only when expandedCapacity returns a
		// larger length. An empty items list sends a retriever over an empty list.
		Object[] objArr = new Object[4];
		int size = 0;
		for (int index = 0; index < this.items.size(); index++) {
			Bundle bundle = ((MediaItem) this.items.get(index)).toBundleIncludeLocalConfiguration();
			int newSize = size + 1;
			int capacity = CapacityHelper.expandedCapacity(objArr.length, newSize);
			if (capacity > objArr.length) {
				objArr = Arrays.copyOf(objArr, capacity);
			}
			objArr[size] = bundle;
			size = newSize;
		}
		callback.onSetBinderAt(controller, sequenceNumber, new BundleListRetriever(BaseImmutableList.asImmutableList(size, objArr)), this.flags, this.timestamp);
	}
}
