package unnamed;

public interface CachePolicy {
    int defaultBufferSize();

    // A positive size overrides the default; zero or less keeps it.
    int explicitBufferSize();
}
