package unnamed;

import java.io.Closeable;
import java.io.IOException;

/*
 * Stands in for OkHttp's HTTP/2 frame reader as BackgroundTask's reader role calls it: OkHttp's
 * reader takes a handler of its own type, which the merged task is not. nextFrame reads one frame
 * and gives false at the end of the input.
 */
public abstract class Http2Reader implements Closeable {
    public abstract boolean nextFrame(boolean requireSettings, Object handler) throws IOException;
}
