/*
 * Function-reference object whose invoke sets up foreground tracking by registering
 * ForegroundObserver with the app lifecycle, then returns the unit result.
 */
package unnamed;

import java.util.List;

public final class ForegroundTrackerInitializer extends FunctionReferenceBase implements ApkInstaller2 {

    /**
     * Shared instance describing a no-argument void method; arity 0 matches invoke, which takes no
     * arguments.
     */
    public static final ForegroundTrackerInitializer INSTANCE = new ForegroundTrackerInitializer(0, 1, ForegroundTracker.class, "initializeForegroundTracker", "initializeForegroundTracker()V");

    @Override
    public final Object invoke() {
        // Reading the field forces ForegroundTracker to be initialized first.
        List list = ForegroundTracker.items;
        AppLifecycle.instance.lifecycle.addObserver(ForegroundObserver.INSTANCE);
        return UnitResult.INSTANCE;
    }

    public ForegroundTrackerInitializer(int arity, int flags, Class owner, String name, String signature) {
        super(arity, flags, owner, name, signature);
    }

}
