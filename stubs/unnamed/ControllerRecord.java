package unnamed;

import android.os.IInterface;

/*
 * Stands in for media3's internal record of a connected controller: what TaskRunnable's role reads
 * of it.
 */
public final class ControllerRecord {
    public IInterface binderHolder;
}
