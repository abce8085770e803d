package unnamed;

import android.app.Application;
import android.content.Context;

import org.bouncycastle.util.io.Streams;

import java.io.IOException;
import java.io.InputStream;

public abstract class ScalarMultiplier {
    // Set once at process start by HFilesApplication, before any initializer runs.
    public static Application application;

    public static Application getApplication() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    // Reads up to len bytes into buf from off on, stopping early only at the end of the stream.
    public static int readFully(InputStream in, byte[] buf, int off, int len) throws IOException {
        return Streams.readFully(in, buf, off, len);
    }
}
