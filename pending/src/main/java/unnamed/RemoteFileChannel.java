package unnamed;

import com.hierynomus.mssmb2.SMBApiException;
import com.hierynomus.smbj.common.SMBRuntimeException;

import java.io.Closeable;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.AsynchronousCloseException;
import java.nio.channels.ClosedByInterruptException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import net.schmizz.sshj.sftp.SFTPException;

/**
 * Channel over one remote file handle, either SFTP or SMB as chosen by the constructor. Each
 * operation switches on mode and maps library exceptions to NIO channel exceptions.
 */
public final class RemoteFileChannel extends RemoteChannelBase {
   // 0 for an SFTP handle, 1 for an SMB handle
   public final byte mode;
   public final Closeable target;

   /**
    * Maps an SFTP-side IOException. Status 11 marks the channel closed and becomes
    * AsynchronousCloseException; a zero status is treated as 1. An InterruptedException anywhere
    * in the cause chain becomes ClosedByInterruptException. Anything else is returned unchanged,
    * and the original is always kept as the cause.
    */
   public IOException translateIoException(IOException e) {
      if (e instanceof SFTPException) {
         int status = ((SFTPException) e).d;
         if ((status == 0 ? 1 : status) == 11) {
            synchronized (lock) {
               // Cleared under lock so other threads see the channel as closed before the
               // exception reaches the caller.
               open = false;
            }
            AsynchronousCloseException closed = new AsynchronousCloseException();
            closed.initCause(e);
            return closed;
         }
      }

      // Look for an interrupt anywhere in the cause chain
      Throwable cause = e;
      while (!(cause instanceof InterruptedException)) {
         cause = cause.getCause();
         if (cause == null) {
            break;
         }
      }

      // cause is non-null only when the loop stopped on an InterruptedException.
      if (cause != null) {
         FloatUtils.onInterrupted(this);
         ClosedByInterruptException interrupted = new ClosedByInterruptException();
         interrupted.initCause(e);
         return interrupted;
      }
      return e;
   }

   /**
    * SMB counterpart. The first SMBApiException in the cause chain decides whether the file was
    * closed, and interrupts map as above. Any other failure is wrapped in a plain IOException.
    */
   public IOException translateSmbException(SMBRuntimeException e) {
      Throwable cause = e;
      while (!(cause instanceof SMBApiException)) {
         cause = cause.getCause();
         if (cause == null) {
            break;
         }
      }

      // Null when no SMBApiException is in the chain. The cast of null is allowed, and the status
      // check is then skipped.
      SMBApiException apiException = (SMBApiException) cause;
      if (apiException != null && SmbStatus.fromValue(apiException.c) == SmbStatus.STATUS_FILE_CLOSED) {
         synchronized (lock) {
            open = false;
         }
         AsynchronousCloseException closed = new AsynchronousCloseException();
         closed.initCause(e);
         return closed;
      }

      // Look for an interrupt anywhere in the cause chain
      Throwable interrupt = null;
      Throwable current = e;
      do {
         if (current instanceof InterruptedException) {
            interrupt = current;
            break;
         }
         current = current.getCause();
      } while (current != null);

      if (interrupt != null) {
         FloatUtils.onInterrupted(this);
         ClosedByInterruptException interrupted = new ClosedByInterruptException();
         interrupted.initCause(e);
         return interrupted;
      }
      return new IOException(e);
   }

   public RemoteFileChannel(SftpFileHandle handle, boolean flag) {
      super(6, flag);
      this.mode = 0;
      this.target = handle;
   }

   public RemoteFileChannel(SmbFileHandle handle, boolean flag) {
      super(4, flag);
      this.mode = 1;
      this.target = handle;
   }

   /**
    * For SFTP, status 4 is swallowed so close still completes, and every other status is rethrown.
    * SMB failures become InterruptedIOException when an interrupt is in the chain, otherwise
    * IOException.
    */
   @Override
   public final void closeTarget() {
      try {
         byte mode = this.mode;
         Closeable target = this.target;
         switch (mode) {
            case 0:
               try {
                  ((SftpFileHandle) target).close();
               } catch (SFTPException e) {
                  int status = e.d;
                  if ((status == 0 ? 1 : status) != 4) {
                     throw e;
                  }
               }
               return;
            default:
               try {
                  ((SmbFileHandle) target).close();
                  return;
               } catch (SMBRuntimeException e) {
                  Throwable cause = e;
                  while (!(cause instanceof InterruptedException)) {
                     cause = cause.getCause();
                     if (cause == null) {
                        break;
                     }
                  }
                  Throwable failure;
                  if (cause != null) {
                     failure = new InterruptedIOException();
                     failure.initCause(e);
                  } else {
                     failure = new IOException(e);
                  }
                  throw failure;
               }
         }
      } catch (Throwable thrown) {
         // Rethrows checked exceptions without declaring them; the thrown object keeps its own
         // type.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void flush() throws IOException {
      // Only SMB handles send a flush request. SFTP handles return without contacting the server.
      switch (mode) {
         case 1:
            try {
               SmbEntry entry = (SmbFileHandle) this.target;
               SmbShare share = entry.share;
               SmbFileId fileId = entry.fileId;
               SmbDialect dialect = share.dialect;
               long sessionId = share.sessionId;
               long treeId = share.treeId;
               SmbCommand command = SmbCommand.SMB2_FLUSH;
               SmbRequest request = new SmbRequest(24, dialect, command, sessionId, treeId, (byte) 1);
               request.fileId = fileId;
               share.sendAndReceive(request, "Flush", fileId, SmbStatusSets.SUCCESS, share.timeout);
               return;
            } catch (SMBRuntimeException e) {
               throw translateSmbException(e);
            }
         default:
            return;
      }
   }

   @Override
   public final long size() {
      try {
         byte mode = this.mode;
         Closeable target = this.target;
         switch (mode) {
            case 0:
               try {
                  SftpFileHandle handle = (SftpFileHandle) target;
                  // Sends FSTAT and waits at most 30000 ms (30 s). The reply must be an ATTRS
                  // packet.
                  ResponsePromise promise = handle.requester.request(handle.newRequest(SftpPacketType.FSTAT));
                  handle.requester.getClass();
                  SftpResponse response = (SftpResponse) promise.retrieve(30000L, TimeUnit.MILLISECONDS);
                  response.ensurePacketType(SftpPacketType.ATTRS);
                  return response.readAttributes().size;
               } catch (IOException e) {
                  throw translateIoException(e);
               }
            default:
               try {
                  return ((TimestampHolder) ((SmbFileHandle) target).getFileInformation(TimestampHolder.class)).timeMillis;
               } catch (SMBRuntimeException e) {
                  throw translateSmbException(e);
               }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void setSize(long length) {
      try {
         byte mode = this.mode;
         Closeable target = this.target;
         switch (mode) {
            case 0:
               try {
                  ((SftpFileHandle) target).setLength(length);
                  return;
               } catch (IOException e) {
                  throw translateIoException(e);
               }
            default:
               try {
                  SmbEntry entry = (SmbFileHandle) target;
                  entry.getClass();
                  EndOfFileInfo info = new EndOfFileInfo();
                  // The IllegalArgumentException is not an SMBRuntimeException, so it leaves
                  // through the outer catch unchanged, before any request is sent.
                  if (length < 0L) {
                     throw new IllegalArgumentException("endOfFile MUST be greater than or equal to 0");
                  }
                  info.endOfFile = length;
                  entry.share.setFileInformation(entry.fileId, info);
                  return;
               } catch (SMBRuntimeException e) {
                  throw translateSmbException(e);
               }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final Future readAsync(long position) throws IOException {
      byte mode = this.mode;
      Closeable target = this.target;
      switch (mode) {
         case 0: {
            ResponsePromise promise;
            try {
               SftpFileHandle handle = (SftpFileHandle) target;
               SftpRequester requester = handle.requester;
               SftpRequest request = handle.newRequest(SftpPacketType.READ);
               request.putUInt64(position);
               request.putUInt32(1048576L);
               promise = requester.request(request);
            } catch (IOException e) {
               throw translateIoException(e);
            }
            PromiseFuture future = new PromiseFuture(promise);
            SelectorFunction errorMapper = new SelectorFunction((byte) 6);
            OwnerFunction resultMapper = new OwnerFunction(this, (byte) 8);
            return new MappedFuture(future, resultMapper, errorMapper);
         }
         default: {
            SmbFuture future;
            try {
               SmbEntry entry = (SmbFileHandle) target;
               SmbShare share = entry.share;
               SmbFileId fileId = entry.fileId;
               future = share.send(new SmbReadRequest(share.dialect, fileId, share.sessionId, share.treeId, position,
                     Math.min(1048576, share.readBufferSize)));
            } catch (SMBRuntimeException e) {
               throw translateSmbException(e);
            }
            future.getClass();
            ChannelFunction errorMapper = new ChannelFunction(this, (byte) 0);
            ChannelFunction resultMapper = new ChannelFunction(this, (byte) 1);
            return new MappedFuture(future, resultMapper, errorMapper);
         }
      }
   }

   @Override
   public final void write(long position, ByteBuffer buffer) throws IOException {
      byte mode = this.mode;
      Closeable target = this.target;
      switch (mode) {
         case 0: {
            try {
               SftpFileHandle handle = (SftpFileHandle) target;
               // array() needs a heap buffer that is not read-only. All remaining bytes go in one
               // WRITE request. The position jumps to the limit only after the server reports OK,
               // so a failed write leaves the buffer position unchanged.
               byte[] bytes = buffer.array();
               int offset = buffer.arrayOffset() + buffer.position();
               int remaining = buffer.remaining();
               SftpRequester requester = handle.requester;
               SftpRequest request = handle.newRequest(SftpPacketType.WRITE);
               request.putUInt64(position);
               request.putBytes(bytes, offset, remaining);
               ResponsePromise promise = requester.request(request);
               handle.requester.getClass();
               ((SftpResponse) promise.retrieve(30000L, TimeUnit.MILLISECONDS)).ensureStatusOk();
            } catch (IOException e) {
               throw translateIoException(e);
            }
            ((Buffer) buffer).position(buffer.limit());
            return;
         }
         default: {
            // SMB may write fewer bytes than remain, so the position advances by the count
            // written. For example, start 10 with 5 written gives 15.
            int start = buffer.position();
            int written;
            try {
               written = ((SmbFileHandle) target).write(new BufferWriteSource(position, buffer));
            } catch (SMBRuntimeException e) {
               throw translateSmbException(e);
            }
            ((Buffer) buffer).position(start + written);
            return;
         }
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
