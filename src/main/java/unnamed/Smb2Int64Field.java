/*
 * Decodes an SMB1 response whose only content is four parameter bytes, read as a little-endian
 * 32-bit integer into value. It writes nothing when encoded and reads no data bytes.
 */
package unnamed;

import jcifs.Configuration;
import jcifs.internal.smb1.ServerMessageBlock;

public final class Smb2Int64Field extends ServerMessageBlock {
	public long value;


	public Smb2Int64Field ( final Configuration providedSettings ) {
		super(providedSettings);
	}


	@Override
	protected final int writeParameterWordsWireFormat ( final byte[] buffer, final int bufferIndex ) {
		return 0;
	}


	@Override
	protected final int writeBytesWireFormat ( final byte[] buffer, final int bufferIndex ) {
		return 0;
	}


	@Override
	protected final int readParameterWordsWireFormat ( final byte[] buffer, final int bufferIndex ) {
		value = HFilesUtil.readInt32LE(buffer, bufferIndex);
		// Returns 4 because exactly four bytes were read.
		return 4;
	}


	@Override
	protected final int readBytesWireFormat ( final byte[] buffer, final int bufferIndex ) {
		return 0;
	}

}
