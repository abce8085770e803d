package com.dravenex.hfiles;

import android.app.Application;

import kotlin.jvm.functions.Function0;

import unnamed.AppInitializers;
import unnamed.ScalarMultiplier;

public final class HFilesApplication extends Application {
    // The initializers set up state for the whole process. A process makes one Application, but
    // Robolectric makes one for each test in the same process, so they run for the first only.
    private static boolean initialized;

    @Override public final void onCreate() {
        super.onCreate();
        ScalarMultiplier.application = this;
        if (initialized) {
            return;
        }
        initialized = true;
        for (Function0<?> initializer : AppInitializers.initializers) {
            initializer.invoke();
        }
    }
}
