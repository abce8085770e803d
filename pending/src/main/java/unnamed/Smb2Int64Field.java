package unnamed;

public final class Smb2Int64Field extends SmbLegacyResponse {
	public long value;


	public Smb2Int64Field ( final SmbSettings providedSettings ) {
		super(providedSettings);
	}


	@Override
	public final int getEncodedLength ( final byte[] buffer, final int bufferIndex ) {
		return 0;
	}


	@Override
	public final int getPaddingLength ( final byte[] buffer, final int bufferIndex ) {
		return 0;
	}


	@Override
	public final int decodeParameters ( final byte[] buffer, final int bufferIndex ) {
		// Reads a signed 32-bit little-endian value, sign-extended into the long. It reports 4
		// bytes consumed.
		value = HFilesUtil.readInt32LE(buffer, bufferIndex);
		return 4;
	}


	@Override
	public final int getTrailerLength ( final byte[] buffer, final int bufferIndex ) {
		return 0;
	}

}
