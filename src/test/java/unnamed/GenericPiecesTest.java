/*
 * Checks two small helpers. ParcelUriCodec.readUri must accept a Uri written either by its own
 * writeUri or by Android's writeParcelable. ThrottledTask runs a callback on a Handler at most
 * once per interval. Time is advanced on the Robolectric main looper, so the throttle is tested
 * without real waiting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import java.time.Duration;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GenericPiecesTest {
    /**
     * Writes the Uri in one of the two forms and rewinds the parcel to offset 0 so readUri starts
     * at the first byte; the parcel is recycled even when reading throws.
     */
    private static Uri readBack(Uri uri, boolean asText) {
        Parcel parcel = Parcel.obtain();
        try {
            if (asText) {
                ParcelUriCodec.writeUri(uri, parcel);
            } else {
                parcel.writeParcelable(uri, 0);
            }
            parcel.setDataPosition(0);
            return ParcelUriCodec.readUri(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void urisParceledByAndroidOrAsTextReadBackEqual() {
        Uri hierarchical = new Uri.Builder().scheme("content").authority("com.example.files")
                .appendPath("a b").appendPath("c.txt").appendQueryParameter("q", "1 2").fragment("top").build();
        // Decoded parts only: the reader encodes them again.
        Uri decodedOnly = new Uri.Builder().scheme("file").path("/sdcard/Download/x y.zip").build();
        Uri[] uris = {Uri.parse("https://example.com/p?x=1#f"), Uri.fromParts("mailto", "a@b", "x"),
                hierarchical, decodedOnly};
        for (Uri uri : uris) {
            // For Android's own parcel form the strings are compared, while the text form must
            // give back an equal Uri.
            assertEquals(uri.toString(), readBack(uri, false).toString());
            assertEquals(uri, readBack(uri, true));
        }
        // A null written as text reads back as null.
        assertNull(readBack(null, true));
    }

    @Test
    public void throttledTaskRunsAtMostOncePerIntervalAndCancelDropsThePendingRun() {
        int[] runs = {0};
        // The interval is 100 ms; the callback returns Unit because it is a Kotlin function type.
        ThrottledTask task = new ThrottledTask(new Handler(Looper.getMainLooper()), 100, () -> {
            runs[0]++;
            return Unit.INSTANCE;
        });
        task.invoke();
        shadowOf(Looper.getMainLooper()).idle();
        // The first call, with no earlier run, runs as soon as the looper idles.
        assertEquals(1, runs[0]);

        // Two more calls within the interval give one run, at its end.
        task.invoke();
        task.invoke();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertEquals(1, runs[0]);
        // At 99 + 1 = 100 ms after the previous run, the pending run fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(2, runs[0]);

        task.invoke();
        // cancel drops the run that the invoke just before had queued.
        task.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, runs[0]);
        // After cancel the next call runs at once.
        task.invoke();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, runs[0]);
    }
}
