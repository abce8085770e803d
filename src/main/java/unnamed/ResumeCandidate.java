package unnamed;

/**
 * A value that may carry a result of its own, which wins over the one that waits in a holder.
 */
public interface ResumeCandidate {
    Object defaultResult();
}
