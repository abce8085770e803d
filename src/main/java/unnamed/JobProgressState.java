package unnamed;

/**
 * The progress shared by the file jobs, set from the thread that runs a job; null when none runs.
 */
public final class JobProgressState {
    public static final JobProgressState current = new JobProgressState();

    public volatile JobProgress progress;

    public void update(JobProgress progress) {
        this.progress = progress;
    }

    public static void clear() {
        current.update(null);
    }
}
