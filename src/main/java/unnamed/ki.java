package unnamed;

import okio.AsyncTimeout;

/**
 * okio's AsyncTimeout under the names that its subclasses use: l() runs when the timeout fires,
 * k() ends the timed section and says whether it fired.
 */
public abstract class ki extends AsyncTimeout {
    public abstract void l();

    public final boolean k() {
        return exit();
    }

    @Override
    protected void timedOut() {
        l();
    }
}
