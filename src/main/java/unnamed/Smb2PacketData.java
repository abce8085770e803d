package unnamed;

import com.hierynomus.mssmb2.SMB2PacketData;
import com.hierynomus.protocol.commons.buffer.Buffer;

/**
 * An SMB2 packet that smbj reads, its header first.
 */
public class Smb2PacketData extends SMB2PacketData implements PacketData {
    // smbj reads the header from the data into its own SMB2 header.
    public Smb2PacketData(Smb2Header header, byte[] data) throws Buffer.BufferException {
        super(data);
    }
}
