/*
 * Adapts a media3 DataSource to an InputStream over the given DataSpec. Every read form goes
 * through the three-argument read, which checks that the stream is not closed and opens the source
 * on demand. close releases the source at most once.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;

import java.io.IOException;
import java.io.InputStream;

public final class kh0 extends InputStream {
   public final DataSource dataSource;
   public final DataSpec dataSpec;
   public boolean closed = false;
   public boolean opened = false;
   public final byte[] singleByte;

   public kh0(DataSource dataSource, DataSpec dataSpec) {
      this.dataSource = dataSource;
      this.dataSpec = dataSpec;
      this.singleByte = new byte[1];
   }

   @Override
   public final void close() throws IOException {
      // The flag keeps the source from being closed twice. A close before any read still calls
      // close on the never-opened source.
      if(!this.closed) {
         this.dataSource.close();
         this.closed = true;
      }

   }

   @Override
   public final int read(byte[] buffer, int offset, int length) throws IOException {
      // Any read after close fails this check with IllegalStateException.
      Assertions.checkState(this.closed ^ true);
      // The source is opened lazily on the first read
      if(!this.opened) {
         this.dataSource.open(this.dataSpec);
         this.opened = true;
      }

      int read = this.dataSource.read(buffer, offset, length);
      return read == -1?-1:read;
   }

   @Override
   public final int read(byte[] buffer) throws IOException {
      return this.read(buffer, 0, buffer.length);
   }

   @Override
   public final int read() throws IOException {
      // Masks the signed byte to 0..255, so a data byte of -1 (0xFF) returns 255 and cannot be
      // mistaken for end of stream.
      return this.read(this.singleByte, 0, this.singleByte.length) == -1?-1:this.singleByte[0] & 255;
   }
}
