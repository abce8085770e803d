package unnamed;

public final class JobKeys {
    // The key of the job in a coroutine context.
    public static final ContextKey JOB = new ContextKey() {
    };

    private JobKeys() {
    }
}
