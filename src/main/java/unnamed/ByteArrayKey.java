/*
 * Wraps a byte array and a length as a map key, with the hash computed once at construction and
 * equality handed to a range comparison against the other key's array and length.
 */
package unnamed;

public final class ByteArrayKey {
    public final int hash;
    public final byte[] data;
    public final int length;

    public ByteArrayKey(byte[] data, int length) {
        this.data = data;
        this.length = length;

        int k = 0;

        if (data != null) {
            k = length + 1;

            byte[] bytes = this.data;
            int remaining = this.length;

            // Folds bytes from the last index down, starting at length + 1: for {1} with length 1,
            // k goes 2 then 2*257 ^ 1 = 515. A null array hashes to 0.
            while (--remaining >= 0) {
                k = k * 257 ^ bytes[remaining];
            }
        }

        this.hash = k;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ByteArrayKey) {
            ByteArrayKey other = (ByteArrayKey) o;
            byte[] otherData = other.data;
            int otherLength = other.length;
            return CoroutineLauncher.rangeEquals(this.data, this.length, 0, otherData, otherLength);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return hash;
    }
}
