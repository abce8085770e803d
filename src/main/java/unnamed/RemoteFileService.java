/*
 * Declares, as an IInterface for binder use, file operations whose paths, options and attributes
 * cross the binder as parcelable wrappers. Fourteen of the seventeen methods end with a
 * ParcelableException parameter. copyAsync, moveAsync and watchPath have none and instead take and
 * return a RemoteCallback. Only newPathObservable declares RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.dravenex.hfiles.provider.remote.ParcelableCopyOptions;
import com.dravenex.hfiles.provider.remote.ParcelableDirectoryStream;
import com.dravenex.hfiles.provider.remote.ParcelableException;
import com.dravenex.hfiles.provider.remote.ParcelableFileAttributes;
import com.dravenex.hfiles.provider.remote.ParcelableObject;
import com.dravenex.hfiles.provider.remote.ParcelablePathListConsumer;
import com.dravenex.hfiles.provider.remote.ParcelableSerializable;
import com.dravenex.hfiles.provider.remote.RemoteInputStream;
import com.dravenex.hfiles.provider.remote.RemotePathObservable;
import com.dravenex.hfiles.provider.remote.RemoteSeekableByteChannel;
import com.dravenex.hfiles.util.RemoteCallback;

public interface RemoteFileService extends IInterface {
    void checkAccess(ParcelableObject path, ParcelableException result);
    
    /**
     * Takes two paths and ParcelableCopyOptions, and returns a RemoteCallback instead of a result
     * value.
     */
    RemoteCallback copyAsync(ParcelableObject oldRootDir, ParcelableObject oldAssetFile, ParcelableCopyOptions options, RemoteCallback callback);
    
    void copyAttributes(ParcelableObject copyTarget, ParcelableObject paths, ParcelableFileAttributes options, ParcelableException exception);
    
    ParcelableObject createLink(ParcelableObject path, ParcelableSerializable delegate, ParcelableSerializable value, ParcelableException exception);
    
    void createDirectory(ParcelableObject path, ParcelableSerializable nameAndInput, ParcelableException exception);
    
    void deletePath(ParcelableObject result, ParcelableObject asset, ParcelableException callback);
    
    boolean isDirectory(ParcelableObject path, ParcelableException exception);
    
    /**
     * Compares two paths and returns a boolean, as isDirectory does for one path.
     */
    boolean isSameFile(ParcelableObject path, ParcelableObject input, ParcelableException exception);
    
    RemoteCallback moveAsync(ParcelableObject input, ParcelableObject output, ParcelableCopyOptions selector, RemoteCallback callback);
    
    ParcelableDirectoryStream newDirectoryStream(ParcelableObject path, ParcelableObject filter, ParcelableException exception);
    
    /**
     * Returns a RemoteSeekableByteChannel opened from a path, with options as a
     * ParcelableSerializable and attributes as ParcelableFileAttributes.
     */
    RemoteSeekableByteChannel newByteChannel(ParcelableObject path, ParcelableSerializable nameAndInput, ParcelableFileAttributes output, ParcelableException exception);
    
    /**
     * The long interval sits between the path and the exception parameter.
     */
    RemotePathObservable newPathObservable(ParcelableObject path, long interval, ParcelableException exception) throws RemoteException;
    
    RemoteInputStream openInputStream(ParcelableObject path, ParcelableSerializable domain, ParcelableException exception);
    
    ParcelableObject readSymbolicLink(ParcelableObject path, ParcelableException exception);
    
    void setAttributes(ParcelableObject result, ParcelableFileAttributes exception, ParcelableException attributes);
    
    ParcelableObject toRealPath(ParcelableObject input, ParcelableException flags);
    
    /**
     * Unlike the other methods, this one takes a plain String and a long after the path, plus a
     * ParcelablePathListConsumer before the callback.
     */
    RemoteCallback watchPath(ParcelableObject input, String output, long flags, ParcelablePathListConsumer selector, RemoteCallback callback);
}
