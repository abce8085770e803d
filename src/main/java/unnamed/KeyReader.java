/*
 * Reads one response from a byte stream into a BaseFlag.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public interface KeyReader {
    BaseFlag readResponse(ByteArrayInputStream in) throws IOException;
}
