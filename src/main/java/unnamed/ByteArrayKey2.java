/*
 * Key that equals another only when the flags match and the data is equal byte for byte under
 * Arrays.equals. Its hash XORs bh0.g0 of the data with flags.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayKey2 {
	public final byte[] data;
	public final int flags;

	public ByteArrayKey2(byte[] data, int flags) {
		this.data = bh0.p(data);
		this.flags = flags;
	}

	@Override
	public final boolean equals(Object obj) {
		if (!(obj instanceof ByteArrayKey2)) {
			return false;
		}
		ByteArrayKey2 byteArrayKey2 = (ByteArrayKey2) obj;
		return byteArrayKey2.flags == this.flags && Arrays.equals(this.data, byteArrayKey2.data);
	}

	@Override
	public final int hashCode() {
		return bh0.g0(this.data) ^ this.flags;
	}
}
