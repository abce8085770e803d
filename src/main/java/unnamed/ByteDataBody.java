/*
 * Sends a byte array as an OkHttp request body with a given media type.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class ByteDataBody extends RequestBody
{
    public final MediaType mediaType;
    public final int size;
    public final byte[] payload;

    public ByteDataBody(MediaType mediaType, int size, byte[] payload)
    {
        this.mediaType = mediaType;
        this.size = size;
        this.payload = payload;
    }

    @Override
    public final long contentLength()
    {
        return size;
    }

    @Override
    public final MediaType contentType()
    {
        return mediaType;
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException
    {
        // Writes the first size bytes of payload, matching contentLength, so size must not exceed
        // payload.length.
        sink.write(payload, 0, size);
    }


}
