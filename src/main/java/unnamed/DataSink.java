package unnamed;

import okio.Sink;

/**
 * An okio sink whose flush and close report no checked failure.
 */
public interface DataSink extends Sink {
    @Override
    SinkTimeout timeout();

    @Override
    void flush();

    @Override
    void close();
}
