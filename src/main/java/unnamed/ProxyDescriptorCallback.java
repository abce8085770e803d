/*
 * Serves an Android proxy file descriptor from the SeekableByteChannel in ProxyFileState, turning
 * channel IOExceptions into ErrnoException.
 */
package unnamed;

import android.os.ProxyFileDescriptorCallback;
import android.system.ErrnoException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.SeekableByteChannel;

public final class ProxyDescriptorCallback extends ProxyFileDescriptorCallback {
   public final ProxyFileState file;

   public ProxyDescriptorCallback(ProxyFileState state) {
      this.file = state;
   }

   /**
    * Only FileChannel and ForceableChannel are forced; any other channel makes fsync a no-op.
    */
   public final void onFsync() throws ErrnoException {
      ProxyFileState file = this.file;
      file.ensureOpen();
      SeekableByteChannel channel = file.channel;
      channel.getClass();
      if (!(channel instanceof FileChannel) && !(channel instanceof ForceableChannel)) {
         return;
      }
      try {
         ResultUtils.force(channel, true);
      } catch (IOException e) {
         throw ProxyFileState.toErrnoException(e);
      }
   }

   public final long onGetSize() throws ErrnoException {
      ProxyFileState file = this.file;
      file.ensureOpen();

      try {
         return file.channel.size();
      } catch (IOException e) {
         throw ProxyFileState.toErrnoException(e);
      }
   }

   public final int onRead(long offset, int size, byte[] data) throws ErrnoException {
      data.getClass();
      return this.file.read(offset, size, data);
   }

   /**
    * The released flag makes a second release do nothing; a failed close is printed and still
    * counts as released.
    */
   public final void onRelease() {
      ProxyFileState file = this.file;
      if (!file.released) {
         try {
            file.channel.close();
         } catch (IOException e) {
            e.printStackTrace();
         }

         file.released = true;
      }
   }

   public final int onWrite(long offset, int size, byte[] data) throws ErrnoException {
      data.getClass();
      ProxyFileState file = this.file;
      SeekableByteChannel channel = file.channel;
      file.ensureOpen();
      // The tracked position skips the seek for sequential writes: writing 4096 bytes at 0 leaves
      // position 4096, so a next write at 4096 needs no seek.
      if (file.position != offset) {
         try {
            channel.position(offset);
         } catch (IOException e) {
            throw ProxyFileState.toErrnoException(e);
         }

         file.position = offset;
      }

      ByteBuffer buffer = ByteBuffer.wrap(data, 0, size);

      int written;
      try {
         written = channel.write(buffer);
      } catch (IOException e) {
         throw ProxyFileState.toErrnoException(e);
      }

      // The channel may write fewer than size bytes; that count is returned and advances the
      // tracked position.
      file.position += (long) written;
      return written;
   }
}
