package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/** The EmojiCompat loader callback that hands the result on and shuts the executor down. */
public final class xz0 {
    public final ByteSourceUtils callback;
    public final ThreadPoolExecutor executor;

    public xz0(ByteSourceUtils callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
