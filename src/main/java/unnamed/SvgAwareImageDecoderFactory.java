/*
 * Coil decoder factory that hands a source to SvgDecoder when its MIME type is declared as SVG, or
 * otherwise when its leading bytes pass a two-step signature check. Returning null tells the image
 * loader that this factory does not handle the source, so other decoders can be tried.
 */
package unnamed;

import coil.ImageLoader;
import coil.decode.Decoder;
import coil.decode.ImageSource;
import coil.decode.SvgDecoder;
import coil.fetch.SourceResult;
import coil.request.Options;
import okio.BufferedSource;
import okio.ByteString;

public final class SvgAwareImageDecoderFactory implements Decoder.Factory {
   @Override
   public final Decoder create(SourceResult fetched, Options opts, ImageLoader loader) {
      ImageSource src = fetched.getSource();
      // A declared SVG type skips byte sniffing entirely.
      boolean mimeTypeSvgIsDeclared = "image/svg+xml".equals(fetched.getMimeType());
      // okio's reads throw IOException, unchecked as in Kotlin.
      if(!mimeTypeSvgIsDeclared) try {
         BufferedSource bufferedSource = src.source();
         // okio's rangeEquals peeks by buffering without consuming, so the decoder still receives
         // the stream from its start.
         if(!bufferedSource.rangeEquals(0L, SvgSignatures.START_MARKER)) {
            return null;
         }

         ByteString pattern = SvgSignatures.TAG_MARKER;
         byte[] bytesArray = pattern.toByteArray();
         if(bytesArray.length <= 0) {
            Log2.error("bytes is empty");
            return null;
         }

         // Look for the marker within the first 1024 bytes
         byte b = bytesArray[0];
         // End of the search window, chosen so that any match lies wholly within the first 1024
         // bytes. For example, a 5-byte marker limits candidate starts to 0..1018.
         long sourceSize = 1024L - (long)bytesArray.length;
         long offset = 0L;
         long addrIndex = -1L;
         if(0L < sourceSize) {
            while(true) {
               // indexOf finds the marker's first byte in [offset, sourceSize), and each hit is
               // then compared against the full marker.
               addrIndex = bufferedSource.indexOf(b, offset, sourceSize);
               if(addrIndex == -1L || bufferedSource.rangeEquals(addrIndex, pattern)) {
                  break;
               }
               // Moves one past a false hit, and gives up with -1 once the window is used up.
               offset = 1L + addrIndex;
               if(offset >= sourceSize) {
                  addrIndex = -1L;
                  break;
               }
            }
         }
         // Reached with -1 also when the window is empty or negative, because the loop never ran.
         if(addrIndex == -1L) {
            return null;
         }
      } catch (java.io.IOException e) {
         throw new java.io.UncheckedIOException(e);
      }
      return new SvgDecoder(src, opts, false);
   }

   @Override
   public final boolean equals(Object other) {
      // All instances compare equal and share a constant hash, since the factory has no state.
      return this == other || other instanceof SvgAwareImageDecoderFactory;
   }

   @Override
   public final int hashCode() {
      return 1237;
   }
}
