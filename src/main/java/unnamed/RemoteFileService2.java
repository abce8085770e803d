/*
 * Declares a binder interface for byte reads and writes, size and offset queries, seeking, writing
 * at a position, error notice and completion state. Every method also takes a ParcelableException
 * argument, and only readBytes and writeBytes declare RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.dravenex.hfiles.provider.remote.ParcelableException;

public interface RemoteFileService2 extends IInterface {
    int readBytes(byte[] buffer, ParcelableException parcelableException) throws RemoteException;

    int writeBytes(byte[] buffer, ParcelableException parcelableException) throws RemoteException;

    long getSize(ParcelableException parcelableException);

    long getOffset(ParcelableException parcelableException);

    void seekTo(long position, ParcelableException parcelableException);

    void notifyError(ParcelableException parcelableException);

    void writeAt(long position, ParcelableException parcelableException);

    void setCompleted(boolean completed, ParcelableException parcelableException);
}
