/*
 * Reads and writes POSIX file attributes by calling an IRemotePosixFileAttributeView fetched from
 * a BinderHolder built around a ServiceConnector for the given PosixAttributeAccess. Each direct
 * remote call creates a fresh ParcelableException, passes it across the binder, and afterwards
 * rethrows any error the remote side stored in it. A RemoteException is logged and swallowed:
 * setters and flush return silently, and getAttributes returns null. Several methods reuse others:
 * readAttributes and getOwner go through getAttributes, and setGroupAlias through setGroup.
 */
package unnamed;

import android.os.RemoteException;

import com.dravenex.hfiles.provider.common.AbstractPosixFileAttributes;
import com.dravenex.hfiles.provider.common.ByteString;
import com.dravenex.hfiles.provider.common.ParcelablePosixFileMode;
import com.dravenex.hfiles.provider.common.PosixGroup;
import com.dravenex.hfiles.provider.common.PosixUser;
import com.dravenex.hfiles.provider.remote.ParcelableException;
import com.dravenex.hfiles.provider.remote.ParcelableObject;

import java.util.Set;

public final class RemotePosixFileService implements PosixFileService {
    /**
     * Every method calls get() on this holder anew rather than keeping the remote view in a field.
     */
    public final BinderHolder service;

    public RemotePosixFileService(PosixAttributeAccess fileService) {
        this.service = new BinderHolder(new ServiceConnector(fileService, (byte) 1));
    }

    @Override  // unnamed.PosixFileService
    public final void setFileMode(Set modes) {
        // Fails fast with NullPointerException on a null set, before any binder traffic.
        modes.getClass();
        IRemotePosixFileAttributeView service = (IRemotePosixFileAttributeView) this.service.get();
        ParcelableException parcelableException = new ParcelableException();
        try {
            // The set is wrapped in ParcelablePosixFileMode before the call, while the group and
            // user in the other setters are passed as they are.
            service.setMode(new ParcelablePosixFileMode(modes), parcelableException);
        } catch (RemoteException e) {
            Log3.warn(e);
            return;
        }
        // The remote side reports failures by filling error rather than throwing, so the check
        // must follow a completed binder call; the stored exception is rethrown as its own type,
        // checked or not.
        Exception exception = parcelableException.error;
        if (exception != null) {
            throw sneakyThrow(exception);
        }
    }

    @Override  // unnamed.PosixFileService
    public final void setGroup(PosixGroup group) {
        group.getClass();
        IRemotePosixFileAttributeView service = (IRemotePosixFileAttributeView) this.service.get();
        ParcelableException parcelableException = new ParcelableException();
        try {
            service.setGroup(group, parcelableException);
        } catch (RemoteException e) {
            Log3.warn(e);
            return;
        }
        Exception exception = parcelableException.error;
        if (exception != null) {
            throw sneakyThrow(exception);
        }
    }

    @Override  // unnamed.PosixFileService
    public final AbstractPosixFileAttributes readAttributes() {
        return getAttributes();
    }

    @Override  // unnamed.PosixFileService
    public final PosixUser getOwner() {
        // Costs a full attribute read across the binder just to take the owner.
        return getAttributes().getOwner();
    }

    @Override  // unnamed.PosixFileService
    public final void flush() {
        IRemotePosixFileAttributeView service = (IRemotePosixFileAttributeView) this.service.get();
        ParcelableException parcelableException = new ParcelableException();
        try {
            // sync is the remote call behind flush; it takes no argument other than the error
            // holder.
            service.sync(parcelableException);
        } catch (RemoteException e) {
            Log3.warn(e);
            return;
        }
        Exception exception = parcelableException.error;
        if (exception != null) {
            throw sneakyThrow(exception);
        }
    }

    @Override  // unnamed.PosixFileService
    public final void setOwner(PosixUser user) {
        user.getClass();
        IRemotePosixFileAttributeView service = (IRemotePosixFileAttributeView) this.service.get();
        ParcelableException parcelableException = new ParcelableException();
        try {
            service.setOwner(user, parcelableException);
        } catch (RemoteException e) {
            Log3.warn(e);
            return;
        }
        Exception exception = parcelableException.error;
        if (exception != null) {
            throw sneakyThrow(exception);
        }
    }

    @Override  // unnamed.PosixFileService
    public final void applyPrincipal(NamedPrincipal principal) {
        // Makes no binder call here; StringFormatter.apply receives this service and the
        // principal.
        StringFormatter.apply(this, principal);
    }

    @Override  // unnamed.PosixFileService
    public final void setSymlinkTarget(ByteString target) {
        target.getClass();
        IRemotePosixFileAttributeView service = (IRemotePosixFileAttributeView) this.service.get();
        ParcelableException parcelableException = new ParcelableException();
        try {
            // The target is converted by FloatUtils.toParcel and sent through the remote setName
            // call.
            service.setName(FloatUtils.toParcel(target), parcelableException);
        } catch (RemoteException e) {
            Log3.warn(e);
            return;
        }
        Exception exception = parcelableException.error;
        if (exception != null) {
            throw sneakyThrow(exception);
        }
    }

    @Override  // unnamed.PosixFileService
    public final AbstractPosixFileAttributes getAttributes() {
        IRemotePosixFileAttributeView service = (IRemotePosixFileAttributeView) this.service.get();
        ParcelableException parcelableException = new ParcelableException();
        ParcelableObject result;
        try {
            result = service.readAttributes(parcelableException);
        } catch (RemoteException e) {
            Log3.warn(e);
            // A failed binder call yields null, which readAttributes passes on unchanged.
            return null;
        }
        Exception exception = parcelableException.error;
        if (exception != null) {
            throw sneakyThrow(exception);
        }
        // The reply wraps the attributes in a ParcelableObject; a null value throws
        // NullPointerException, and a value of another type fails the cast with
        // ClassCastException.
        Object value = result.value;
        value.getClass();
        return (AbstractPosixFileAttributes) value;
    }

    @Override  // unnamed.PosixFileService
    public final void setGroupAlias(PosixGroup group) {
        setGroup(group);
    }

    @Override  // unnamed.PosixFileService
    public final void setTimestamps(TimestampValue timestampValue, TimestampValue timestampValue2, TimestampValue timestampValue3) {
        // Unlike the other setters, no ParcelableException is created here; the three timestamps
        // are bundled into one SetTimesTask and submitted with the remote view to
        // CollectionUtils.submit.
        CollectionUtils.submit(this.service.get(), new SetTimesTask(timestampValue, timestampValue2, timestampValue3));
    }

    // Rethrows a checked exception from the remote side without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
