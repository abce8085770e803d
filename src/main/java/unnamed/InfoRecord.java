/*
 * Encodes an SMB2 directory-query request for the jcifs client. The body is a fixed 32-byte part
 * holding the information class, flags, file index, 16-byte file id and output buffer length,
 * followed by an optional UTF-16LE search name. The file id comes from the constructor or
 * setFileId, and callers set flags, index and name before the message is written.
 * readBytesWireFormat consumes nothing; replies are parsed by the Smb2QueryDirectoryResponse that
 * createResponse builds.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import jcifs.CIFSContext;
import jcifs.Configuration;
import jcifs.internal.smb2.RequestWithFileId;
import jcifs.internal.smb2.ServerMessageBlock2Request;
import jcifs.internal.smb2.info.Smb2QueryDirectoryResponse;
import jcifs.internal.util.SMBUtil;

public final class InfoRecord extends ServerMessageBlock2Request<Smb2QueryDirectoryResponse> implements RequestWithFileId {
    public final byte type = (byte) 3;
    public byte flags;
    public int index;
    public final int size;
    public byte[] payload;
    public String name;

    public InfoRecord(Configuration smbSettings, byte[] payload) {
        super(smbSettings, 14);
        // The output buffer length is the smaller of the two configured limits, minus 72, rounded
        // down to a multiple of 8. For example, a minimum of 1003 gives 931 & -8 = 928.
        this.size = (Math.min(smbSettings.getMaximumBufferSize(), smbSettings.getListSize()) - 72) & -8;
        this.payload = payload;
    }

    @Override
    public final void setFileId(byte[] payload) {
        this.payload = payload;
    }

    @Override
    protected final int readBytesWireFormat(byte[] buffer, int offset) {
        return 0;
    }

    @Override
    public final int size() {
        String name = this.name;
        // Each UTF-16 char takes two bytes, which matches the UTF_16LE bytes written later. The 96
        // covers the 64-byte SMB2 header plus the fixed 32-byte body.
        int length = name != null ? name.length() * 2 : 0;
        return size8(length + 96, 0);
    }

    @Override
    protected final int writeBytesWireFormat(byte[] buffer, int offset) {
        SMBUtil.writeInt2(33L, buffer, offset);
        buffer[offset + 2] = this.type;
        buffer[offset + 3] = this.flags;
        SMBUtil.writeInt4(this.index, buffer, offset + 4);
        System.arraycopy(this.payload, 0, buffer, offset + 8, 16);
        int nameOffsetPos = offset + 24;
        int nameLengthPos = offset + 26;
        SMBUtil.writeInt4(this.size, buffer, offset + 28);
        // the name follows the fixed 32-byte part
        int end = offset + 32;
        String str = this.name;
        if (str == null) {
            SMBUtil.writeInt2(0L, buffer, nameOffsetPos);
            SMBUtil.writeInt2(0L, buffer, nameLengthPos);
        } else {
            byte[] bytes = str.getBytes(StandardCharsets.UTF_16LE);
            // The name offset is measured from the start of the SMB2 header, not from the start of
            // the body.
            SMBUtil.writeInt2(end - getHeaderStart(), buffer, nameOffsetPos);
            SMBUtil.writeInt2(bytes.length, buffer, nameLengthPos);
            System.arraycopy(bytes, 0, buffer, end, bytes.length);
            end += bytes.length;
        }
        return end - offset;
    }

    @Override
    protected final Smb2QueryDirectoryResponse createResponse(CIFSContext context,
            ServerMessageBlock2Request<Smb2QueryDirectoryResponse> request) {
        return new Smb2QueryDirectoryResponse(context.getConfig(), this.type);
    }
}
