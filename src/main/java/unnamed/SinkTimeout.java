package unnamed;

import okio.Timeout;

/**
 * okio's timeout of a sink.
 */
public class SinkTimeout extends Timeout {
}
