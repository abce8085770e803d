/*
 * Lists the process-start steps, with the static block fixing their order: file systems first,
 * then the foreground tracker, then Coil.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * The app's process-start initializers, run in order by HFilesApplication.onCreate.
 */
public final class AppInitializers {
    public static final List<Function0<?>> initializers = new ArrayList<>();

    static {
        initializers.add(InitFileSystemsAction.INSTANCE);
        initializers.add(ForegroundTrackerInitializer.INSTANCE);
        initializers.add(CoilInitializer.INSTANCE);
    }
}
