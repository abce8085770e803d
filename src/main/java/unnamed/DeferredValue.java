/*
 * Pairs a position offset with a source object that is used in two ways. onResult forwards a
 * result's value, with the index and offset, to a seek callback, while createValue sets the source
 * as the session's only item.
 */
package unnamed;

import android.os.RemoteException;

import androidx.media3.common.MediaItem;

import com.google.common.collect.ImmutableList;

public final class DeferredValue implements RemoteResultListener, SessionValueFactory {

    public final long offset;
    public final Object source;

    public DeferredValue(long offset, Object source) {
        this.source = source;
        this.offset = offset;
    }

    @Override
    public void onResult(MediaBrowserCallbackInterface callback, int i) throws RemoteException {
        // The type that source holds decides which callback may run: the other one throws
        // ClassCastException at its cast.
        ItemResult result2 = (ItemResult)source;
        long offset2 = this.offset;
        callback.onSeekTo(result2.value, i, offset2);
    }

    @Override
    public Object createValue(SessionCore session, ControllerHandle controller, int i) {
        return session.setItems(controller, ImmutableList.of((MediaItem)source), 0, offset);
    }

}
