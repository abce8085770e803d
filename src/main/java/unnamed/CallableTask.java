package unnamed;

import java.util.concurrent.Callable;

/**
 * Work that gives a result, whose result a ViewTaskRunnable hands on.
 */
public interface CallableTask extends Callable {
}
