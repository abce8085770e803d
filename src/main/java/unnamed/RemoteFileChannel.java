/*
 * Adapts one open remote file, an SFTP handle (mode 0) or an SMB file (mode 1), to
 * RemoteChannelBase's position-based operations, switching on mode in each method. A server-side
 * closed handle marks the channel not open under the base lock and becomes
 * AsynchronousCloseException; an interrupt anywhere in the cause chain becomes
 * ClosedByInterruptException; other errors pass through or are wrapped in IOException. Reads are
 * sent asynchronously in chunks of at most 1 MiB, while size and SFTP writes wait up to 30 seconds
 * for the reply. Methods without a throws clause rethrow checked exceptions through sneakyThrow.
 */
package unnamed;

import com.hierynomus.mserref.NtStatus;
import com.hierynomus.msfscc.fileinformation.FileEndOfFileInformation;
import com.hierynomus.msfscc.fileinformation.FileStandardInformation;
import com.hierynomus.mssmb2.SMBApiException;
import com.hierynomus.mssmb2.messages.SMB2ReadRequest;
import com.hierynomus.smbj.common.SMBRuntimeException;
import com.hierynomus.smbj.connection.NegotiatedProtocol;
import com.hierynomus.smbj.io.ByteBufferByteChunkProvider;
import com.hierynomus.smbj.session.Session;
import com.hierynomus.smbj.share.DiskEntry;
import com.hierynomus.smbj.share.File;

import java.io.Closeable;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.AsynchronousCloseException;
import java.nio.channels.ClosedByInterruptException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import net.schmizz.concurrent.Promise;
import net.schmizz.sshj.sftp.PacketType;
import net.schmizz.sshj.sftp.Response;
import net.schmizz.sshj.sftp.SFTPEngine;
import net.schmizz.sshj.sftp.SFTPException;

public final class RemoteFileChannel extends RemoteChannelBase {
   // 0 for an SFTP handle, 1 for an SMB handle
   public final byte mode;
   public final Closeable target;

   /**
    * Returns the exception to throw rather than throwing it, so callers write throw
    * translateIoException(e); unmatched IOExceptions come back unchanged.
    */
   public IOException translateIoException(IOException e) {
      if (e instanceof SFTPException) {
         int status = statusOf((SFTPException) e);
         // A missing status code (0) is read as 1, so only status 11 takes this branch.
         if ((status == 0 ? 1 : status) == 11) {
            synchronized (lock) {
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

      if (cause != null) {
         FloatUtils.onInterrupted(this);
         ClosedByInterruptException interrupted = new ClosedByInterruptException();
         interrupted.initCause(e);
         return interrupted;
      }
      return e;
   }

   /**
    * The search starts at e itself, since an SMBApiException is also an SMBRuntimeException;
    * anything not closed or interrupted is wrapped in a new IOException.
    */
   public IOException translateSmbException(SMBRuntimeException e) {
      Throwable cause = e;
      while (!(cause instanceof SMBApiException)) {
         cause = cause.getCause();
         if (cause == null) {
            break;
         }
      }

      SMBApiException apiException = (SMBApiException) cause;
      if (apiException != null && apiException.getStatus() == NtStatus.STATUS_FILE_CLOSED) {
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

   public RemoteFileChannel(File handle, boolean flag) {
      super(4, flag);
      this.mode = 1;
      this.target = handle;
   }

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
                  int status = statusOf(e);
                  // SFTP close failures with status 4 are ignored; all others are rethrown.
                  if ((status == 0 ? 1 : status) != 4) {
                     throw e;
                  }
               }
               return;
            default:
               try {
                  ((File) target).close();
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
                  // An interrupted SMB close surfaces as InterruptedIOException, any other failure
                  // as IOException.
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
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Only SMB handles have a flush to send; for SFTP this returns at once.
    */
   @Override
   public void flush() throws IOException {
      switch (mode) {
         case 1:
            try {
               DiskEntry entry = (File) this.target;
               entry.flush();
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
                  // FSTAT must come back as an ATTRS packet within 30000 ms, and the size is read
                  // from those attributes.
                  Promise<Response, SFTPException> promise = handle.requester.request(handle.newRequest(PacketType.FSTAT));
                  handle.requester.getClass();
                  Response response = (Response) promise.retrieve(30000L, TimeUnit.MILLISECONDS);
                  response.ensurePacketTypeIs(PacketType.ATTRS);
                  return response.readFileAttributes().getSize();
               } catch (IOException e) {
                  throw translateIoException(e);
               }
            default:
               try {
                  return ((File) target).getFileInformation(FileStandardInformation.class).getEndOfFile();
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
                  DiskEntry entry = (File) target;
                  entry.getClass();
                  // A negative length is rejected before any request is sent; this
                  // IllegalArgumentException passes the SMBRuntimeException catch and reaches
                  // sneakyThrow.
                  if (length < 0L) {
                     throw new IllegalArgumentException("endOfFile MUST be greater than or equal to 0");
                  }
                  entry.setFileInformation(new FileEndOfFileInformation(length));
                  return;
               } catch (SMBRuntimeException e) {
                  throw translateSmbException(e);
               }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Returns a future for one chunk read at position, with result and error mappers bound to this
    * channel.
    */
   @Override
   public final Future readAsync(long position) throws IOException {
      byte mode = this.mode;
      Closeable target = this.target;
      switch (mode) {
         case 0: {
            Promise<Response, SFTPException> promise;
            try {
               SftpFileHandle handle = (SftpFileHandle) target;
               SFTPEngine requester = handle.requester;
               net.schmizz.sshj.sftp.Request request = handle.newRequest(PacketType.READ);
               request.putUInt64(position);
               // SFTP asks for a fixed 1048576 bytes; the server may return fewer.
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
            Future future;
            try {
               DiskEntry entry = (File) target;
               Session session = entry.getDiskShare().getTreeConnect().getSession();
               NegotiatedProtocol protocol = session.getConnection().getNegotiatedProtocol();
               // SMB asks for the smaller of 1 MiB and the negotiated maximum read size, e.g.
               // 65536 when the server allows only that.
               future = session.send(new SMB2ReadRequest(protocol.getDialect(), entry.getFileId(), session.getSessionId(),
                     entry.getDiskShare().getTreeConnect().getTreeId(), position, Math.min(1048576, protocol.getMaxReadSize())));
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
               // array() needs an array-backed buffer; all remaining bytes go in one WRITE, and
               // after an OK status the whole buffer is marked consumed.
               byte[] bytes = buffer.array();
               int offset = buffer.arrayOffset() + buffer.position();
               int remaining = buffer.remaining();
               SFTPEngine requester = handle.requester;
               net.schmizz.sshj.sftp.Request request = handle.newRequest(PacketType.WRITE);
               request.putUInt64(position);
               request.putBytes(bytes, offset, remaining);
               Promise<Response, SFTPException> promise = requester.request(request);
               handle.requester.getClass();
               ((Response) promise.retrieve(30000L, TimeUnit.MILLISECONDS)).ensureStatusPacketIsOK();
            } catch (IOException e) {
               throw translateIoException(e);
            }
            ((Buffer) buffer).position(buffer.limit());
            return;
         }
         default: {
            // The new position is start plus the count the write reports, e.g. start 10 and 100
            // bytes written gives 110.
            int start = buffer.position();
            int written;
            try {
               written = (int) ((File) target).write(new ByteBufferByteChunkProvider(buffer, position));
            } catch (SMBRuntimeException e) {
               throw translateSmbException(e);
            }
            ((Buffer) buffer).position(start + written);
            return;
         }
      }
   }

   // SFTP statuses as one more than their StatusCode's ordinal; 0 is an exception without one.
   private static int statusOf(SFTPException e) {
      return e.getStatusCode() == null ? 0 : e.getStatusCode().ordinal() + 1;
   }

   /**
    * The unchecked cast is erased at runtime, so any Throwable leaves undeclared; the return type
    * only lets callers write throw sneakyThrow(...).
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
