/*
 * Binder stub that serves a POSIX file attribute view to other processes. onTransact checks the
 * interface token, reads each call's typed arguments in a fixed order, and calls the matching
 * method with a new ParcelableException. Each method forwards to delegate and records any
 * IOException or RuntimeException in that holder. onTransact then writes a normal reply followed
 * by the holder, so the caller learns of those failures from the reply data rather than from a
 * Binder exception.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.dravenex.hfiles.provider.common.ByteString;
import com.dravenex.hfiles.provider.common.ParcelableFileTime;
import com.dravenex.hfiles.provider.common.ParcelablePosixFileMode;
import com.dravenex.hfiles.provider.common.PosixGroup;
import com.dravenex.hfiles.provider.common.PosixUser;
import com.dravenex.hfiles.provider.remote.ParcelableException;
import com.dravenex.hfiles.provider.remote.ParcelableObject;

import java.io.IOException;

public final class RemotePosixFileAttributeViewStub extends Binder implements IRemotePosixFileAttributeView {

    /**
     * Target of all calls; the constructor rejects null.
     */
    public final PosixAttributeAccess delegate;
    public static final int DESCRIPTOR_ID = 0;

    /**
     * The null check throws before the interface is attached. attachInterface registers this
     * object under the descriptor, so a same-process query for that descriptor returns this object
     * directly instead of a proxy.
     */
    public RemotePosixFileAttributeViewStub(PosixAttributeAccess posixFileAttributeView) {
        super();
        posixFileAttributeView.getClass();
        attachInterface(this, "com.dravenex.hfiles.provider.remote.IRemotePosixFileAttributeView");
        delegate = posixFileAttributeView;
    }

    @Override
    public final void setOwner(PosixUser owner, ParcelableException parcelableException) {
        // This check runs outside the try. A null owner therefore throws NullPointerException out
        // of the call instead of being recorded in the holder; setGroup and setMode behave the
        // same way.
        owner.getClass();
        try {
            // Lets the IOException handler below compile for calls that do not declare it.
            if (false) {
                throw (IOException) null;
            }
            // Only IOException and RuntimeException are recorded; errors still propagate.
            delegate.setOwner(owner);
        } catch (IOException e) {
            parcelableException.set(e);
        } catch (RuntimeException e) {
            parcelableException.set(e);
        }
    }

    @Override
    public final void sync(ParcelableException parcelableException) {
        try {
            // Having no arguments, sync has no check before the try, so every failure of these two
            // types reaches the holder.
            delegate.sync();
        } catch (IOException e) {
            parcelableException.set(e);
        } catch (RuntimeException e) {
            parcelableException.set(e);
        }
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final void setName(ParcelableObject parcelableObject, ParcelableException parcelableException) {
        parcelableObject.getClass();
        try {
            if (false) {
                throw (IOException) null;
            }
            // Unlike the wrapper check above, a null wrapped value fails inside the try. Its
            // NullPointerException is recorded in the holder, as is a ClassCastException from a
            // value that is not a ByteString.
            Object toastObject = parcelableObject.value;
            toastObject.getClass();
            delegate.setName((ByteString) toastObject);
        } catch (IOException e) {
            parcelableException.set(e);
        } catch (RuntimeException e) {
            parcelableException.set(e);
        }
    }

    @Override
    public final void setGroup(PosixGroup group, ParcelableException parcelableException) {
        group.getClass();
        try {
            if (false) {
                throw (IOException) null;
            }
            delegate.setGroup(group);
        } catch (IOException e) {
            parcelableException.set(e);
        } catch (RuntimeException e) {
            parcelableException.set(e);
        }
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 1 through 0xFFFFFF are the user transaction range and must carry this interface's
        // token; enforceInterface throws SecurityException otherwise. System codes outside that
        // range skip the check.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.dravenex.hfiles.provider.remote.IRemotePosixFileAttributeView");
        }
        // Each case must read arguments and write results in the order the caller wrote and
        // expects them, or the parcels misalign.
        switch (code) {
            case 1:
                ParcelableException attrParcelableException = new ParcelableException();
                // The result is written before the exception holder. On failure the result is
                // null, and only the holder carries the error.
                ParcelableObject parcelableObject = readAttributes(attrParcelableException);
                reply.writeNoException();
                BaseComponent.writeTypedObject(reply, parcelableObject, 1);
                BaseComponent.writeTypedObject(reply, attrParcelableException, 1);
                break;
            case 2:
                Parcelable.Creator<ParcelableFileTime> creator2 = ParcelableFileTime.CREATOR;
                // The three times are read in order and passed by position to setTimes; any of
                // them may be null.
                ParcelableFileTime timesParcelableFileTime1 = (ParcelableFileTime)BaseComponent.readTypedObject(data, creator2);
                ParcelableFileTime timesParcelableFileTime2 = (ParcelableFileTime)BaseComponent.readTypedObject(data, creator2);
                ParcelableFileTime timesParcelableFileTime3 = (ParcelableFileTime)BaseComponent.readTypedObject(data, creator2);
                ParcelableException timesParcelableException = new ParcelableException();
                setTimes(timesParcelableFileTime1, timesParcelableFileTime2, timesParcelableFileTime3, timesParcelableException);
                reply.writeNoException();
                BaseComponent.writeTypedObject(reply, timesParcelableException, 1);
                break;
            case 3:
                PosixUser ownerPosixUser = (PosixUser)BaseComponent.readTypedObject(data, PosixUser.CREATOR);
                ParcelableException ownerParcelableException = new ParcelableException();
                setOwner(ownerPosixUser, ownerParcelableException);
                reply.writeNoException();
                BaseComponent.writeTypedObject(reply, ownerParcelableException, 1);
                break;
            case 4:
                PosixGroup groupPosixGroup = (PosixGroup)BaseComponent.readTypedObject(data, PosixGroup.CREATOR);
                ParcelableException groupParcelableException = new ParcelableException();
                setGroup(groupPosixGroup, groupParcelableException);
                reply.writeNoException();
                BaseComponent.writeTypedObject(reply, groupParcelableException, 1);
                break;
            case 5:
                ParcelablePosixFileMode modeParcelablePosixFileMode = (ParcelablePosixFileMode)BaseComponent.readTypedObject(data, ParcelablePosixFileMode.CREATOR);
                ParcelableException modeParcelableException = new ParcelableException();
                setMode(modeParcelablePosixFileMode, modeParcelableException);
                reply.writeNoException();
                BaseComponent.writeTypedObject(reply, modeParcelableException, 1);
                break;
            case 6:
                ParcelableObject nameParcelableObject1 = (ParcelableObject)BaseComponent.readTypedObject(data, ParcelableObject.CREATOR);
                ParcelableException nameParcelableException = new ParcelableException();
                setName(nameParcelableObject1, nameParcelableException);
                reply.writeNoException();
                BaseComponent.writeTypedObject(reply, nameParcelableException, 1);
                break;
            case 7:
                ParcelableException syncParcelableException = new ParcelableException();
                sync(syncParcelableException);
                reply.writeNoException();
                BaseComponent.writeTypedObject(reply, syncParcelableException, 1);
                break;
            default:
                // Unknown codes go to Binder.onTransact, which handles system transactions and
                // returns false for the rest.
                return super.onTransact(code, data, reply, flags);
        }
        // true tells Binder that the call was handled and the reply is filled.
        return true;
    }

    @Override
    public final void setMode(ParcelablePosixFileMode mode, ParcelableException parcelableException) {
        mode.getClass();
        try {
            if (false) {
                throw (IOException) null;
            }
            // Passes the unwrapped mode value, not the wrapper.
            delegate.setMode(mode.value);
        } catch (IOException e) {
            parcelableException.set(e);
        } catch (RuntimeException e) {
            parcelableException.set(e);
        }
    }

    @Override
    public final ParcelableObject readAttributes(ParcelableException parcelableException) {
        try {
            // Wraps the delegate's attributes for the parcel. Either failure records the exception
            // and returns null.
            return FloatUtils.toParcelableObject(delegate.readAttributes());
        } catch (IOException e) {
            parcelableException.set(e);
            return null;
        } catch (RuntimeException e) {
            parcelableException.set(e);
            return null;
        }
    }

    @Override
    public final void setTimes(ParcelableFileTime parcelableFileTime3, ParcelableFileTime parcelableFileTime2, ParcelableFileTime parcelableFileTime, ParcelableException parcelableException) {
        try {
            if (false) {
                throw (IOException) null;
            }
            // A null wrapper becomes a null time, and its meaning is left to the delegate. No
            // argument is null-checked here, unlike in the other setters.
            delegate.setTimes((parcelableFileTime3 != null ? parcelableFileTime3.value : null),
                    (parcelableFileTime2 != null ? parcelableFileTime2.value : null),
                    (parcelableFileTime != null ? parcelableFileTime.value : null));
        } catch (IOException e) {
            parcelableException.set(e);
        } catch (RuntimeException e) {
            parcelableException.set(e);
        }
    }

}
