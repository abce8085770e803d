/*
 * A singleton function reference that, when invoked, forces HiddenApiChecks to initialize, then
 * loads the native "hiddenapi" library on API 28 and later, and returns Unit.
 */
package unnamed;

import android.os.Build;

import java.util.List;

import kotlin.Unit;

public final class HiddenApiBypass extends FunctionReferenceBase implements ApkInstaller2 {

    /**
     * Arity 0, the name and the descriptor tie this reference to
     * HiddenApiChecks.disableHiddenApiChecks(), a no-argument void method.
     */
    public static final HiddenApiBypass INSTANCE = new HiddenApiBypass(0, 1, HiddenApiChecks.class, "disableHiddenApiChecks", "disableHiddenApiChecks()V");

    @Override
    public final Object invoke() {
        // Reading the field makes sure HiddenApiChecks is initialized.
        List entries = HiddenApiChecks.entries;
        // Below API 28 only the class initialization happens and no library is loaded.
        if (Build.VERSION.SDK_INT >= 28) {
            System.loadLibrary("hiddenapi");
        }
        return Unit.INSTANCE;
    }

    public HiddenApiBypass(int arity, int flags, Class owner, String name, String signature) {
        super(arity, flags, owner, name, signature);
    }
}
