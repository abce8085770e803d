/*
 * execute opens the path through FileOps, reads the whole stream into memory, decodes it and
 * passes the string to onLoaded; the stream is closed after the callback returns or throws.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kotlin.io.ByteStreamsKt;
import kotlin.jvm.functions.Function1;

/**
 * Reads a file's text, as UTF-8, and hands it to onLoaded.
 */
public final class PathReadTask {
    public final FileItem2 path;
    public final Function1 onLoaded;

    public PathReadTask(FileItem2 path, Function1 onLoaded) {
        this.path = path;
        this.onLoaded = onLoaded;
    }

    public void execute() throws IOException {
        try (InputStream input = FileOps.newInputStream(path)) {
            // String's constructor replaces bytes that are not valid UTF-8 instead of failing.
            onLoaded.invoke(new String(ByteStreamsKt.readBytes(input), StandardCharsets.UTF_8));
        }
    }
}
