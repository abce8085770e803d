package unnamed;

public final class ByteDataBody extends BodyBase
{
    public final MediaType mediaType;
    public final int size;
    public final byte[] payload;

    /**
     * size, not payload.length, sets both the reported length and how many bytes are written. It
     * must not exceed payload.length.
     */
    public ByteDataBody(MediaType mediaType, int size, byte[] payload)
    {
        this.mediaType = mediaType;
        this.size = size;
        this.payload = payload;
    }

    @Override
    public final long getContentLength()
    {
        return size;
    }

    @Override
    public final MediaType getContentType()
    {
        return mediaType;
    }

    @Override
    public final void writeTo(BufferSink sink)
    {
        sink.write(payload, size);
    }


}
