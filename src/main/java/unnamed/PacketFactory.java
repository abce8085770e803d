package unnamed;

import com.hierynomus.mssmb.SMB1NotSupportedException;
import com.hierynomus.protocol.commons.buffer.Buffer;

/**
 * Recognises the packets of an SMB dialect by their signature and reads them.
 */
public interface PacketFactory {
    boolean isSmbHeader(byte[] data);

    PacketData read(byte[] data) throws SMB1NotSupportedException, Buffer.BufferException;
}
