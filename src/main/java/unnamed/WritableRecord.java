package unnamed;

/**
 * A binary record that knows its size and writes itself into a buffer.
 */
public interface WritableRecord {
    int size();

    // Returns the count of bytes written.
    int writeTo(byte[] buffer, int writeOffset);
}
