package unnamed;

public final class SmbWriteResponse extends SmbLegacyResponse {
    public long count;

    public SmbWriteResponse(SmbSettings settings) {
        super(settings);
    }

    @Override
    public final int decodeBytes(byte[] buffer, int bufferIndex) {
        return 0;
    }

    @Override
    public final int decodeParameters(byte[] buffer, int bufferIndex) {
        // The count is an unsigned 16-bit field, so it stays within 0 to 65535.
        this.count = (long)CodecBase.readUint16LE(buffer, bufferIndex) & 65535L;
        // Always reports 8 parameter bytes, whatever the field values.
        return 8;
    }

    @Override
    public final int encodeBody(byte[] buffer, int bufferIndex) {
        // This response encodes nothing, so every encode step writes zero bytes.
        return 0;
    }

    @Override
    public final int encodeParameters(byte[] buffer, int bufferIndex) {
        return 0;
    }

    @Override
    public final String toString() {
        return new String(StringBuilders.appendLast(new StringBuilder("SmbComWriteResponse[").append(super.toString()).append(",count="),
                this.count, "]"));
    }
}
