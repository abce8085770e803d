/*
 * Names a cipher setup and builds a fresh CipherModeInit from it on each create call; getName and
 * toString both return the stored name.
 */
package unnamed;

public final class CipherSpec implements NamedFactory {
    public final String algorithm;
    public final String mode;
    public final String name;
    public final short keySize;
    public final byte tagLength;

    @Override
    public final Object create() {
        // Passes keySize divided by 8 and a transformation built as algorithm/mode/NoPadding; for
        // example 128, AES and GCM give 16 and AES/GCM/NoPadding.
        return new CipherModeInit((byte) 0, this.tagLength, this.keySize / 8, this.algorithm, StringUtils.appendAll(new StringBuilder(this.algorithm).append("/"), this.mode, "/NoPadding"));
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final String toString() {
        return this.name;
    }

    public CipherSpec(int tagLength, int keySize, String name, String algorithm, String mode) {
        this.name = name;
        this.keySize = (short) keySize;
        this.algorithm = algorithm;
        this.mode = mode;
        this.tagLength = (byte) tagLength;
    }
}
