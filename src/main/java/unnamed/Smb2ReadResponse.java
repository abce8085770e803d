/*
 * Decodes an SMB2 read response body. After checking a structure size of 9, it reads three
 * little-endian 16-bit fields, then copies the payload from an offset measured from the header
 * start. Once received, it also passes its session id to the next request, and it treats one
 * specific status code as non-error.
 */
package unnamed;

import jcifs.Configuration;
import jcifs.internal.CommonServerMessageBlockRequest;
import jcifs.internal.SMBProtocolDecodingException;
import jcifs.internal.smb2.ServerMessageBlock2Response;

public final class Smb2ReadResponse extends ServerMessageBlock2Response {
	public int dataRemaining;
	public byte[] data;


	public Smb2ReadResponse ( final Configuration providedSettings ) {
		super(providedSettings);
	}


	@Override
	protected final int writeBytesWireFormat ( final byte[] buffer,  final int bufferIndex ) {
		return 0;
	}


	@Override
	protected final int readBytesWireFormat ( final byte[] buffer, final int bufferIndex ) throws SMBProtocolDecodingException {

		final int untilIndex = bufferIndex;
		if ( HFilesUtil.readUint16LE(buffer, bufferIndex) != 9 ) {
			throw new SMBProtocolDecodingException("Structure size != 9");
		}

		int relDataOffset, dataLen;
		int bufferIndex2 = bufferIndex + 2;
		dataRemaining = HFilesUtil.readUint16LE(buffer, bufferIndex2);
		bufferIndex2 += 2;
		relDataOffset = HFilesUtil.readUint16LE(buffer, bufferIndex2);
		bufferIndex2 += 2;
		dataLen = HFilesUtil.readUint16LE(buffer, bufferIndex2);
		bufferIndex2 += 2;

		// The data offset is relative to the start of the header
		final int dataStart = getHeaderStart() + relDataOffset;
		// Comparing against buffer.length - dataLen avoids overflow from dataStart + dataLen. For
		// example, a 200-byte buffer with dataLen 100 accepts dataStart up to 100.
		if ( dataLen < 0 || dataStart < 0 || dataStart > buffer.length - dataLen ) {
			throw new SMBProtocolDecodingException("Data offset/length out of bounds");
		}
		data = new byte[dataLen];
		java.lang.System.arraycopy(buffer, getHeaderStart() + relDataOffset, data, 0, dataLen);

		// Example: bufferIndex 64, header start 0, relDataOffset 80 and dataLen 100 give
		// bufferIndex2 72 and a result of 72 + (72 - 80) + 100 - 64 = 100.
		return bufferIndex2 + (bufferIndex2 - (getHeaderStart() + relDataOffset)) + dataLen - untilIndex;
	}

	@Override
	public final void prepare ( final CommonServerMessageBlockRequest msg ) {
		if ( isReceived() ) {
			msg.setSessionId(getSessionId());
		}
		super.prepare(msg);
	}

	@Override
	protected final boolean isErrorResponseStatus () {
		return getStatus() != -1073741802 && super.isErrorResponseStatus();
	}

}
