package unnamed;

import android.os.Looper;

import com.google.common.util.concurrent.AbstractFuture;

import java.util.concurrent.Executor;

/** The future of a media3 controller being built on a looper; set once it has connected. */
public final class of2 extends AbstractFuture {
    public final Looper looper;

    public of2(Looper looper) {
        this.looper = looper;
    }

    public void a(Runnable listener, Executor executor) {
        addListener(listener, executor);
    }

    public boolean setController(Object controller) {
        return set(controller);
    }
}
