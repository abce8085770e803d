/*
 * A boolean gate that threads block on until another thread opens it. When reading a response, it
 * chooses a 32-byte or a 56-byte key record depending on whether it is open.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Simple utility class to easily transfer signal across thread.
 */
public final class Latch implements OpenState, KeyReader {

    public boolean open;

    public Latch(boolean open) {
        this.open = open;
    }

    public synchronized void await() throws InterruptedException {
        while (!open) {
            // Waits in a loop, so a spurious wakeup, or a reset that happens before this thread
            // runs, sends it back to waiting.
            this.wait();
        }
    }

    public synchronized void reset() {
        // Closes the gate without notifying anyone; threads that have already passed await are
        // unaffected.
        open = false;
    }

    /**
     * Signal this latch if it is not signaled.
     */
    public boolean trySignal() {
        synchronized (this) {
            boolean actionInitiator = !open;
            if (actionInitiator) {
                open = true;
                this.notifyAll();
            }
            return actionInitiator;
        }
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    @Override
    public boolean isOpenFor(SessionContext readOnlySession) {
        return open;
    }

    @Override
    public BaseFlag readResponse(ByteArrayInputStream in) throws IOException {
        boolean open = this.open;
        // 32 bytes when set, 56 otherwise
        var response = new byte[open ? 32 : 56];
        ScalarMultiplier.readFully(in, response, 0, response.length);
        return open ? new ShortKeyData(response, 0) : new LongKeyData(response, 0);
    }

    public Latch() {}
}
