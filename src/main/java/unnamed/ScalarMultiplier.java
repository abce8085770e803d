package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.media3.common.Player;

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

    // The player commands that both sets hold.
    public static Player.Commands combine(Player.Commands left, Player.Commands right) {
        Player.Commands.Builder both = new Player.Commands.Builder();
        for (int i = 0; i < left.size(); i++) {
            if (right.contains(left.get(i))) {
                both.add(left.get(i));
            }
        }
        return both.build();
    }
}
