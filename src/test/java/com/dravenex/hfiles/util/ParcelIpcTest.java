/*
 * Writes IPC objects into a Parcel and reads them back, to check that they still work: a
 * RemoteCallback called both directly and through a binder proxy, and a ParcelSlicedList larger
 * than 64 KiB. roundTrip rewinds the parcel before reading and recycles it afterwards.
 */
package com.dravenex.hfiles.util;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.RemoteCallbackProxy;

@RunWith(RobolectricTestRunner.class)
public class ParcelIpcTest {
    private static <T> T roundTrip(android.os.Parcelable value, android.os.Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T read = creator.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void remoteCallbackDeliversToTheListenerThatWroteIt() throws Exception {
        List<Object> results = new ArrayList<>();
        // The read copy still delivers to results::add, the listener it was written with.
        RemoteCallback callback = roundTrip(new RemoteCallback(results::add), RemoteCallback.CREATOR);
        Bundle local = new Bundle();
        local.putString("path", "/a");
        callback.deliverResult(local);

        // The same call from another process goes through the proxy and the binder transaction.
        RemoteCallbackProxy proxy = new RemoteCallbackProxy();
        // The proxy holds the callback's binder, so sendResult goes through a binder transaction
        // to that same listener.
        proxy.remote = callback.remoteCallback.asBinder();
        Bundle remote = new Bundle();
        remote.putString("path", "/b");
        proxy.sendResult(remote);

        // Both calls arrive at one listener, in the order they were made.
        assertEquals(2, results.size());
        assertEquals("/a", ((Bundle) results.get(0)).getString("path"));
        assertEquals("/b", ((Bundle) results.get(1)).getString("path"));
    }

    @Test
    public void slicedListPastOneParcelComesBackWhole() {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 5000; i++) {
            // Each entry is about 30 characters, so 5000 of them come to roughly 150,000
            // characters, far past 64 KiB.
            items.add("entry-" + i + "-padding-to-pass-64-KiB");
        }
        ParcelSlicedList<?> read = roundTrip(new ParcelSlicedList(items), ParcelSlicedList.CREATOR);
        assertEquals(items, read.items);
    }
}
