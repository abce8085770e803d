/*
 * Decodes an SMB1 write response, taking only the written count from the parameter words. Reading
 * the data section and both write methods produce nothing.
 */
package unnamed;

import jcifs.Configuration;
import jcifs.internal.smb1.ServerMessageBlock;

public final class SmbWriteResponse extends ServerMessageBlock {
    public long count;

    public SmbWriteResponse(Configuration settings) {
        super(settings);
    }

    @Override
    protected final int readBytesWireFormat(byte[] buffer, int bufferIndex) {
        return 0;
    }

    @Override
    protected final int readParameterWordsWireFormat(byte[] buffer, int bufferIndex) {
        // A 16-bit little-endian count, masked so it stays between 0 and 65535.
        this.count = (long)HFilesUtil.readUint16LE(buffer, bufferIndex) & 65535L;
        // Reports 8 bytes consumed though only the first 2 are read, so the rest of the parameter
        // words are skipped.
        return 8;
    }

    @Override
    protected final int writeBytesWireFormat(byte[] buffer, int bufferIndex) {
        return 0;
    }

    @Override
    protected final int writeParameterWordsWireFormat(byte[] buffer, int bufferIndex) {
        return 0;
    }

    @Override
    public final String toString() {
        // Output looks like SmbComWriteResponse[base fields,count=N].
        return new String(StringBuilders.appendLast(new StringBuilder("SmbComWriteResponse[").append(super.toString()).append(",count="),
                this.count, "]"));
    }
}
