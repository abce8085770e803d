package unnamed;

/**
 * Buffers 8 entries and sets no size of its own.
 */
public final class DefaultCachePolicy implements CachePolicy {
    @Override
    public int defaultBufferSize() {
        return 8;
    }

    @Override
    public int explicitBufferSize() {
        return 0;
    }
}
