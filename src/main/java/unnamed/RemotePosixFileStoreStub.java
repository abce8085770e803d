/*
 * Serves a ServerEntry store over Binder: onTransact maps codes 1 to 4 to setFlag, getTotalSpace,
 * getFreeSpace and getUsedSpace, and each one runs on the store. IOException and RuntimeException
 * are not thrown across the process boundary. Each method records them in a ParcelableException,
 * which onTransact writes to the reply after the normal result. A reply therefore holds a status,
 * then an optional long, then the captured exception.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.dravenex.hfiles.provider.remote.ParcelableException;

import java.io.IOException;

public final class RemotePosixFileStoreStub extends Binder implements IRemotePosixFileStore {

    public static final int VERSION = 0;
    public final ServerEntry store;

    public RemotePosixFileStoreStub(ServerEntry store) {
        // Registers this object under the descriptor, so a same-process queryLocalInterface
        // returns it directly and enforceInterface checks incoming tokens against the same string.
        attachInterface(this, "com.dravenex.hfiles.provider.remote.IRemotePosixFileStore");
        this.store = store;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final long getFreeSpace(ParcelableException exRet) {
        Long rval;
        try {
            rval = this.store.getFreeSpace();
        } catch (IOException ex) {
            exRet.setException(ex);
            rval = null;
        } catch (RuntimeException ex) {
            exRet.setException(ex);
            rval = null;
        }
        // On failure the reply carries 0, so the caller must check the captured exception to tell
        // a real zero from an error.
        return rval != null ? rval.longValue() : 0L;
    }

    @Override
    public final long getTotalSpace(ParcelableException exRet) {
        Long rval;
        try {
            rval = this.store.getTotalSpace();
        } catch (IOException ex) {
            exRet.setException(ex);
            rval = null;
        } catch (RuntimeException ex) {
            exRet.setException(ex);
            rval = null;
        }
        // Same failure rule as getFreeSpace: 0 plus the recorded exception.
        return rval != null ? rval.longValue() : 0L;
    }

    @Override
    public final long getUsedSpace(ParcelableException exRet) {
        Long rval;
        try {
            rval = this.store.getUsedSpace();
        } catch (IOException ex) {
            exRet.setException(ex);
            rval = null;
        } catch (RuntimeException ex) {
            exRet.setException(ex);
            rval = null;
        }
        // Same failure rule: 0 plus the recorded exception.
        return rval != null ? rval.longValue() : 0L;
    }

    @Override
    public final void setFlag(boolean flag, ParcelableException exRet) {
        try {
            // Lets the IOException handler compile; the store call may throw it undeclared.
            if (false) {
                throw (IOException) null;
            }
            // Nothing is returned; only a captured exception reports failure.
            this.store.setFlag(flag);
        } catch (IOException ex) {
            exRet.setException(ex);
        } catch (RuntimeException ex) {
            exRet.setException(ex);
        }
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only user transaction codes, FIRST_CALL_TRANSACTION (1) through LAST_CALL_TRANSACTION
        // (16777215), check the interface token. System codes outside that range skip the check.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.dravenex.hfiles.provider.remote.IRemotePosixFileStore");
        }
        switch (code) {
            case 1:
                // The boolean is sent as an int, and any nonzero value means true.
                boolean _arg0 = data.readInt() != 0;
                ParcelableException _rex0 = new ParcelableException();
                setFlag(_arg0, _rex0);
                // writeNoException always comes first because the call itself never throws; real
                // errors follow in the ParcelableException.
                reply.writeNoException();
                CoroutineUtils.writeException(reply, _rex0);
                return true;
            case 2:
                ParcelableException _rex2 = new ParcelableException();
                long _rval1 = getTotalSpace(_rex2);
                reply.writeNoException();
                // The long must be written before the exception, in the same order the caller
                // reads them.
                reply.writeLong(_rval1);
                CoroutineUtils.writeException(reply, _rex2);
                return true;
            case 3:
                ParcelableException _rex3 = new ParcelableException();
                long _rval2 = getFreeSpace(_rex3);
                reply.writeNoException();
                reply.writeLong(_rval2);
                CoroutineUtils.writeException(reply, _rex3);
                return true;
            case 4:
                ParcelableException _rex4 = new ParcelableException();
                long _rval3 = getUsedSpace(_rex4);
                reply.writeNoException();
                reply.writeLong(_rval3);
                CoroutineUtils.writeException(reply, _rex4);
                return true;
            default:
                // Other codes go to Binder's default handling, which serves its own system codes
                // and returns false for unknown ones.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
