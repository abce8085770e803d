/*
 * Abstract stream cipher in which subclasses supply transformByte. processBytes applies that
 * method to each input byte in turn and writes each result to the next output position.
 */
package unnamed;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.DefaultMultiBlockCipher;
import org.bouncycastle.crypto.StreamCipher;

public abstract class ByteTransformingCipher extends DefaultMultiBlockCipher implements StreamCipher {
	public final BlockCipher transform;

	public abstract byte transformByte(byte input);

	public ByteTransformingCipher(BlockCipher transform) {
		this.transform = transform;
	}

	@Override
	public int processBytes(byte[] in, int inOff, int length, byte[] out, int outOff) {
		int i = outOff;
		// Both ranges are checked before any byte is written. On a short buffer, out is left
		// unchanged and 0 is returned after the message call.
		if (inOff + length <= in.length) {
			if (outOff + length <= out.length) {
				int end = length + inOff;
				while (inOff < end) {
					out[i] = transformByte(in[inOff]);
					i++;
					inOff++;
				}
				return length;
			}
			w23.f("output buffer too short");
			return 0;
		}
		xc4.f("input buffer too small");
		return 0;
	}
}
