/*
 * Runs as a Runnable so that the controller reaches its future on whichever thread or executor
 * runs it.
 */
package unnamed;

/** Hands the built controller to its future (kind 0). */
public final class bf2 implements Runnable {
    public final of2 future;
    public final ef2 controller;
    public final byte kind;

    public bf2(of2 future, ef2 controller, byte kind) {
        this.future = future;
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        future.setController(controller);
    }
}
