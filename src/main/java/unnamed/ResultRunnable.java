package unnamed;

/**
 * Puts a result into its holder, on the thread that runs it.
 */
public final class ResultRunnable implements Runnable {
    public final ResultHolder holder;
    public final Object result;
    public final byte kind;

    public ResultRunnable(ResultHolder holder, Object result, byte kind) {
        this.holder = holder;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        holder.value = result;
    }
}
