package unnamed;

import android.app.Application;

public abstract class ScalarMultiplier {
    // Set once at process start by HFilesApplication, before any initializer runs.
    public static Application application;

    public static Application getApplication() {
        return application;
    }
}
