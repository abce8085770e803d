/*
 * Carries one copy's flags and its progress reporting as final values fixed at construction.
 */
package unnamed;

/**
 * The options of one copy: the standard copy options, and how progress is reported.
 */
public final class CopyOptions {
    /**
     * The four flags stand for REPLACE_EXISTING, COPY_ATTRIBUTES, ATOMIC_MOVE and NOFOLLOW_LINKS.
     */
    public final boolean replaceExisting;
    public final boolean copyAttributes;
    public final boolean atomicMove;
    public final boolean noFollowLinks;
    public final ProgressListener progressListener;
    public final long progressIntervalMillis;

    /**
     * Values are stored unchecked in field order, so a null listener stays null.
     */
    public CopyOptions(boolean replaceExisting, boolean copyAttributes, boolean atomicMove, boolean noFollowLinks,
            ProgressListener progressListener, long progressIntervalMillis) {
        this.replaceExisting = replaceExisting;
        this.copyAttributes = copyAttributes;
        this.atomicMove = atomicMove;
        this.noFollowLinks = noFollowLinks;
        this.progressListener = progressListener;
        this.progressIntervalMillis = progressIntervalMillis;
    }
}
