/*
 * Holds a name as raw bytes with value equality, so names that aren't valid UTF-8 still compare,
 * hash and split exactly; toString is only a UTF-8 rendering.
 */
package com.dravenex.hfiles.provider.common;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A file name as the file system keeps it: bytes, which need not be valid UTF-8.
 */
public final class ByteString implements java.io.Serializable {
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    private final byte[] bytes;

    /**
     * The array is stored as given, not copied, so callers must not change it afterwards;
     * toByteArray hands out copies.
     */
    public ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public int getLength() {
        return bytes.length;
    }

    public boolean isEmpty() {
        return bytes.length == 0;
    }

    public boolean isNotEmpty() {
        return bytes.length != 0;
    }

    /**
     * Scans from the end: for the bytes of "a.b.c", the last '.' is at index 3, and a byte that is
     * absent gives -1.
     */
    public int lastIndexOf(byte b) {
        for (int i = bytes.length - 1; i >= 0; i--) {
            if (bytes[i] == b) {
                return i;
            }
        }
        return -1;
    }

    public ByteString substring(int start, int end) {
        return new ByteString(Arrays.copyOfRange(bytes, start, end));
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteString && Arrays.equals(bytes, ((ByteString) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
