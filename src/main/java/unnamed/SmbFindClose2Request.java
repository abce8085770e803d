/*
 * Builds an SMB1 FIND_CLOSE2 request, which carries only the 16-bit search id as its single
 * parameter word and has no data bytes. Its read methods parse nothing, and it adds the id to the
 * base class's text form for logging.
 */
package unnamed;

import jcifs.Configuration;
import jcifs.internal.smb1.ServerMessageBlock;

public final class SmbFindClose2Request extends ServerMessageBlock {

    /**
     * Written as an unsigned 16-bit little-endian value, so only its low 16 bits reach the wire.
     */
    public int sessionId;

    public SmbFindClose2Request(Configuration config, byte queryType, String data) {
        super(config, queryType, data);
    }

    @Override
    protected final int readBytesWireFormat(byte data[], int dst) {
        return 0;
    }

    @Override
    protected final int readParameterWordsWireFormat(byte[] data, int offset) {
        return 0;
    }

    @Override
    protected final int writeParameterWordsWireFormat(byte[] data, int dst) {
        HFilesUtil.writeUint16LE(sessionId, dst, data);
        // Reports the two bytes of the single parameter word just written.
        return 2;
    }

    @Override
    protected final int writeBytesWireFormat(byte[] dst, int dstIndex) {
        // nop
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SmbComFindClose2[");
        builder.append(super.toString());
        builder.append(",sid=");
        builder.append(this.sessionId);
        builder.append("]");
        return builder.toString();
    }
}
