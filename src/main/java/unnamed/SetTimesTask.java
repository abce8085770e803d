/*
 * Sets a file's modified, accessed and creation times through a remote POSIX attribute view that
 * invoke receives as its argument. Each time is wrapped in a ParcelableFileTime before the call.
 * Failures are not thrown: they come back inside the returned ParcelableException, so the caller
 * must inspect that object to learn whether the call worked.
 */
package unnamed;

import android.os.RemoteException;

import com.dravenex.hfiles.provider.common.ParcelableFileTime;
import com.dravenex.hfiles.provider.remote.ParcelableException;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

/**
 * Sets a file's times through its remote attribute view; a missing time stays as it is. Returns
 * the call's out-parameter.
 */
public final class SetTimesTask implements Function1 {
    public final TimestampValue lastModifiedTime;
    public final TimestampValue lastAccessTime;
    public final TimestampValue createTime;

    public SetTimesTask(TimestampValue lastModifiedTime, TimestampValue lastAccessTime, TimestampValue createTime) {
        this.lastModifiedTime = lastModifiedTime;
        this.lastAccessTime = lastAccessTime;
        this.createTime = createTime;
    }

    /**
     * A null time stays null, so the remote side can tell which times were not given.
     */
    private static ParcelableFileTime toParcelable(TimestampValue time) {
        return time != null ? new ParcelableFileTime(time) : null;
    }

    @Override
    public Object invoke(Object remote) {
        ParcelableException exception = new ParcelableException();
        try {
            ((IRemotePosixFileAttributeView) remote).setTimes(toParcelable(lastModifiedTime), toParcelable(lastAccessTime),
                    toParcelable(createTime), exception);
        } catch (RemoteException e) {
            // A binder failure lands in the same out-parameter as an error raised on the remote
            // side, wrapped as an IOException, so callers check one place for both.
            exception.set(new IOException(e));
        }
        return exception;
    }
}
