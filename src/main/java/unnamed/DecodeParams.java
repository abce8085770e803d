/*
 * Expands a 16-byte seed into a side-by-side table of shorts. Mode 0 runs AES over the row and
 * column indexes, and any other mode runs SHAKE128 over the row index plus the seed. Every entry
 * is masked with range - 1, so for a power-of-two range values fall in 0 to range - 1; for
 * example, range 4096 keeps the low 12 bits, giving 0 to 4095.
 */
package unnamed;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.digests.SHAKEDigest;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.params.KeyParameter;

public final class DecodeParams
{

    public final byte mode;
    public final short side;
    public final int range;

    public DecodeParams(int side, int range, byte mode)
    {
        this.mode = mode;
        this.side = (short)side;
        this.range = range;
    }

    public final short[] generateTable(byte[] seed, int offset)
    {
        byte mode = this.mode;
        int range = this.range;
        short side = this.side;
        short[] table;
        switch(mode)
        {
            case 0:
            {
                // Each cipher block yields eight entries of a row
                table = new short[side * side];
                // Bytes 0-1 hold the row and bytes 2-3 the column; the other 12 bytes stay zero
                // for every block.
                byte[] block = new byte[16];
                byte[] output = new byte[16];
                BlockCipher cipher = AESEngine.newInstance();
                cipher.init(true, new KeyParameter(seed, offset, 16));
                for(int row = 0; row < side; row++)
                {
                    ByteWrapper.writeShort((short)row, block, 0);
                    // Steps by 8, so side must be a multiple of 8 or the last block writes past
                    // its row.
                    for(int column = 0; column < side; column += 8)
                    {
                        ByteWrapper.writeShort((short)column, block, 2);
                        cipher.processBlock(block, 0, output, 0);
                        for(int k = 0; k < 8; k++)
                        {
                            table[row * side + column + k] = (short)(ByteWrapper.readShort(output, k * 2) & range - 1);
                        }

                    }

                }

                return table;
            }

            default:
            {
                // Each row is squeezed from the seed prefixed with the row index
                table = new short[side * side];
                // Two bytes per entry, so side 640 needs 1280 output bytes per row.
                int rowLength = (side * 16) / 8;
                byte[] rowBytes = new byte[rowLength];
                byte[] input = new byte[18];
                System.arraycopy(seed, offset, input, 2, 16);
                SHAKEDigest digest = new SHAKEDigest(128);
                for(int row = 0; row < side; row++)
                {
                    ByteWrapper.writeShort((short)row, input, 0);
                    digest.update(input, 0, 18);
                    // doFinal resets the digest, so each row's output depends only on its own 18
                    // input bytes.
                    digest.doFinal(rowBytes, 0, rowLength);
                    for(int column = 0; column < side; column++)
                    {
                        table[row * side + column] = (short)(ByteWrapper.readShort(rowBytes, column * 2) & range - 1);
                    }

                }

                return table;
            }
        }
    }

}
