package unnamed;

/**
 * Set while the resize dialog writes its own fields, so that their watchers leave the edit alone.
 */
public final class ResizeState {
    public boolean updating;
}
