/*
 * Serves a SeekableByteChannel to another process over Binder. onTransact reads each call's
 * arguments from the incoming Parcel, dispatches on the transaction code to one of eight methods,
 * and writes the result followed by an error holder into the reply. Each method runs one channel
 * operation; on IOException or RuntimeException it stores the exception in the holder and returns
 * zero instead of throwing. The caller must therefore read the holder to tell a failure from a
 * real zero. The descriptor passed to attachInterface is the same one checked on call
 * transactions.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.dravenex.hfiles.provider.remote.ParcelableException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;
import java.util.Objects;

public final class RemoteSeekableByteChannelStub extends Binder implements RemoteFileService2 {
    public static final int DEFAULT_FLAGS = 0;

    public final SeekableByteChannel channel;

    /**
     * channel.getClass() fails fast with NullPointerException on a null channel, before the
     * interface is attached.
     */
    public RemoteSeekableByteChannelStub(SeekableByteChannel channel) {
        channel.getClass();

        attachInterface(this, "com.dravenex.hfiles.provider.remote.IRemoteSeekableByteChannel");

        this.channel = channel;
    }
    @Override
    public final IBinder asBinder() {
        return this;
    }
    @Override
    public final boolean onTransact(int transactionId, Parcel in, Parcel out, int flags) throws RemoteException {
        // Only codes in the user call range are checked against the descriptor; system codes such
        // as interface queries fall through to Binder's own handling at the end.
        if (transactionId >= FIRST_CALL_TRANSACTION && transactionId <= LAST_CALL_TRANSACTION) {
            in.enforceInterface("com.dravenex.hfiles.provider.remote.IRemoteSeekableByteChannel");
        }

        switch (transactionId) {
            case TRANSACTION_readBytes: {
                byte[] _arg0;
                // A length above 1,000,000 is rejected with BadParcelableException. A negative
                // length yields a null array, which writeBytes rejects with NullPointerException
                // before its try block, so that exception is not stored in the holder.
                int _confirm0 = in.readInt();
                if (_confirm0 > 1_000_000) {
                    throw new BadParcelableException(StringFormat.format(_confirm0, "Array too large: "));
                } else if (_confirm0 < 0) {
                    _arg0 = null;
                } else {
                    _arg0 = new byte[_confirm0];
                }

                ParcelableException error = new ParcelableException();
                int res = writeBytes(_arg0, error);

                // The reply order is fixed: no-exception marker, byte count, the filled array,
                // then the error holder. The reading side must unpack in the same order.
                out.writeNoException();
                out.writeInt(res);
                out.writeByteArray(_arg0);
                ParcelUtils.writeResult(out, error);

                return true;
            }
            case TRANSACTION_writeBytes: {
                // createByteArray returns null when null was written, and readBytes also rejects
                // that before its try block.
                byte[] _arg0 = in.createByteArray();

                ParcelableException error = new ParcelableException();
                int res = readBytes(_arg0, error);

                out.writeNoException();
                out.writeInt(res);
                ParcelUtils.writeResult(out, error);

                return true;
            }
            case TRANSACTION_getSize: {
                ParcelableException error = new ParcelableException();
                long res = getSize(error);
                out.writeNoException();
                out.writeLong(res);
                ParcelUtils.writeResult(out, error);

                return true;
            }
            case TRANSACTION_writeAt: {
                long _arg0 = in.readLong();

                ParcelableException error = new ParcelableException();
                writeAt(_arg0, error);
                out.writeNoException();
                ParcelUtils.writeResult(out, error);

                return true;
            }
            case TRANSACTION_getOffset: {
                ParcelableException error = new ParcelableException();
                long res = getOffset(error);
                out.writeNoException();
                out.writeLong(res);
                ParcelUtils.writeResult(out, error);
                return true;
            }
            case TRANSACTION_seekTo: {
                long _arg0 = in.readLong();

                ParcelableException error = new ParcelableException();
                seekTo(_arg0, error);

                out.writeNoException();
                ParcelUtils.writeResult(out, error);

                return true;
            }
            case TRANSACTION_setCompleted: {
                boolean _arg0;
                // The flag travels as an int; any nonzero value means true.
                _arg0 = (in.readInt() != 0);
                ParcelableException error = new ParcelableException();
                setCompleted(_arg0, error);

                out.writeNoException();
                ParcelUtils.writeResult(out, error);

                return true;
            }
            case TRANSACTION_notifyError: {
                ParcelableException error = new ParcelableException();
                notifyError(error);

                out.writeNoException();
                ParcelUtils.writeResult(out, error);

                return true;
            }
        }
        return super.onTransact(transactionId, in, out, flags);
    }

    /**
     * Codes are offsets from FIRST_CALL_TRANSACTION, and the calling side must use the same
     * numbering for each call.
     */
    private static final int TRANSACTION_readBytes = (IBinder.FIRST_CALL_TRANSACTION + 0);
    private static final int TRANSACTION_writeBytes = (IBinder.FIRST_CALL_TRANSACTION + 1);
    private static final int TRANSACTION_getSize = (IBinder.FIRST_CALL_TRANSACTION + 2);
    private static final int TRANSACTION_writeAt = (IBinder.FIRST_CALL_TRANSACTION + 3);
    private static final int TRANSACTION_getOffset = (IBinder.FIRST_CALL_TRANSACTION + 4);
    private static final int TRANSACTION_seekTo = (IBinder.FIRST_CALL_TRANSACTION + 5);
    private static final int TRANSACTION_setCompleted = (IBinder.FIRST_CALL_TRANSACTION + 6);
    private static final int TRANSACTION_notifyError = (IBinder.FIRST_CALL_TRANSACTION + 7);

    /**
     * Writes from the array into the channel at its current position and returns the count the
     * channel reports, or 0 with the holder set on failure.
     */
    @Override
    public final int readBytes(byte[] bytes, ParcelableException error) {
        Objects.requireNonNull(bytes);
        try {
            return channel.write(ByteBuffer.wrap(bytes));
        } catch (IOException e) {
            error.setException(e);
        } catch (RuntimeException e) {
            error.setException(e);
        }
        return 0;
    }
    /**
     * Fills the array from the channel and returns the count read. Per ReadableByteChannel this
     * can be -1 at end of stream; on failure it returns 0 with the holder set.
     */
    @Override
    public final int writeBytes(byte[] bytes, ParcelableException error) {
        Objects.requireNonNull(bytes);
        try {
            return channel.read(ByteBuffer.wrap(bytes));
        } catch (IOException e) {
            error.setException(e);
        } catch (RuntimeException e) {
            error.setException(e);
        }
        return 0;
    }
    /**
     * Moves the channel position to the given offset.
     */
    @Override
    public final void writeAt(long offset, ParcelableException error) {
        try {
            channel.position(offset);
        } catch (IOException e) {
            error.setException(e);
        } catch (RuntimeException e) {
            error.setException(e);
        }
    }
    /**
     * Truncates the channel to the given size; per SeekableByteChannel, a size that is not smaller
     * leaves the content unchanged.
     */
    @Override
    public final void seekTo(long size, ParcelableException error) {
        try {
            channel.truncate(size);
        } catch (IOException e) {
            error.setException(e);
        } catch (RuntimeException e) {
            error.setException(e);
        }
    }
    /**
     * Passes fullSync on to ResultUtils.force for this channel.
     */
    @Override
    public final void setCompleted(boolean fullSync, ParcelableException error) {
        try {
            ResultUtils.force(channel, fullSync);
        } catch (IOException e) {
            error.setException(e);
        } catch (RuntimeException e) {
            error.setException(e);
        }
    }
    /**
     * Returns the channel's size, not its position.
     */
    @Override
    public final long getOffset(ParcelableException error) {
        try {
            return channel.size();
        } catch (IOException e) {
            error.setException(e);
        } catch (RuntimeException e) {
            error.setException(e);
        }
        return 0L;
    }
    /**
     * Returns the channel's current position.
     */
    @Override
    public final long getSize(ParcelableException error) {
        try {
            return channel.position();
        } catch (IOException e) {
            error.setException(e);
        } catch (RuntimeException e) {
            error.setException(e);
        }
        return 0L;
    }
    /**
     * Closes the channel, and any failure while closing goes into the holder.
     */
    @Override
    public final void notifyError(ParcelableException error) {
        try {
            channel.close();
        } catch (IOException e) {
            error.setException(e);
        } catch (RuntimeException e) {
            error.setException(e);
        }
    }
}
