package unnamed;

import java.util.concurrent.Executor;

/** EmojiCompat's font-request metadata loader: the executor it loads on (e), set under its lock (c). */
public abstract class ng1 implements vz0 {
    public final Object c = new Object();
    public Executor e;
}
