package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A Kotlin function of no arguments, as the app's initializers and tasks implement it.
 */
public interface ApkInstaller2 extends Function0 {
}
