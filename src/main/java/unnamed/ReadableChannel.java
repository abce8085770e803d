/*
 * Declares one read call over a byte-array range that returns an int.
 */
package unnamed;

public interface ReadableChannel {
int read(byte[] src, int off, int len);
}
