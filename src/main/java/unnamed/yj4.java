package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;

/**
 * Interrupts the thread that made it once the job it watches is cancelled, until o() ends the
 * blocking block; X is the handle of that watch. state is 0 while the block runs, 1 once it ended,
 * 2 while the thread is being interrupted and 3 once it was.
 */
public final class yj4 implements Function1<Throwable, Unit> {
    public static final long Y;

    static {
        try {
            Y = uh.a.objectFieldOffset(yj4.class.getDeclaredField("state"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public volatile int state;
    public final Thread thread = Thread.currentThread();
    public DisposableHandle X;

    @Override
    public Unit invoke(Throwable cause) {
        while (true) {
            int current = state;
            if (current != 0) {
                if (current > 3) {
                    p(current);
                }
                return Unit.INSTANCE;
            }
            if (uh.a.compareAndSwapInt(this, Y, 0, 2)) {
                thread.interrupt();
                state = 3;
                return Unit.INSTANCE;
            }
        }
    }

    // Ends the block: no interrupt comes after this, and one that came is cleared.
    public void o() {
        while (true) {
            int current = state;
            if (current == 0) {
                if (uh.a.compareAndSwapInt(this, Y, 0, 1)) {
                    X.dispose();
                    return;
                }
            } else if (current == 3) {
                Thread.interrupted();
                return;
            } else if (current != 2) {
                p(current);
            }
        }
    }

    public static void p(int state) {
        throw new IllegalStateException("Illegal state " + state);
    }
}
