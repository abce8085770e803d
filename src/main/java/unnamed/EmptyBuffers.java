/*
 * Holds one shared ByteBuffer with zero capacity for callers that need an empty buffer.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class EmptyBuffers {
    public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.allocate(0);

}
