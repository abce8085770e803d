package com.dravenex.hfiles;

import android.app.Application;

import kotlin.jvm.functions.Function0;

import unnamed.AppInitializers;
import unnamed.ScalarMultiplier;

public final class HFilesApplication extends Application {
    @Override public final void onCreate() {
        super.onCreate();
        ScalarMultiplier.application = this;
        for (Function0<?> initializer : AppInitializers.initializers) {
            initializer.invoke();
        }
    }
}
