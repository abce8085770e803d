package unnamed;

/**
 * Where the running file job stands: progress of max, its text, and whether the progress is
 * indeterminate and the job still ongoing.
 */
public final class JobProgress {
    public final int progress;
    public final int max;
    public final CharSequence text;
    public final boolean indeterminate;
    public final boolean ongoing;

    public JobProgress(int progress, int max, CharSequence text, boolean indeterminate, boolean ongoing) {
        this.progress = progress;
        this.max = max;
        this.text = text;
        this.indeterminate = indeterminate;
        this.ongoing = ongoing;
    }
}
