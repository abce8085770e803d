package unnamed;

public interface ByteStreamCoder {
    /**
     * Works on the len bytes of arr starting at off.
     */
    ChunkIndex decodeChunk(byte[] arr, int off, int len);

    void decodeInto(
            byte[] array, int off, int len, DecodeCallback inner, DecodeListener callback);

    /**
     * Сбрасывает состояние.
     */
    void reset();
}
