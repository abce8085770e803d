package unnamed;

import android.app.Application;
import android.content.Context;

public abstract class ScalarMultiplier {
    // Set once at process start by HFilesApplication, before any initializer runs.
    public static Application application;

    public static Application getApplication() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }
}
