/*
 * Base class holding cache and buffer settings for a response. Defaults are set at construction
 * and replaced when configure runs.
 */
package unnamed;

public abstract class CacheAwareResponse {
    public CachePolicy policy;
    public DownloadOptions options;
    public boolean mayStore;
    public int bufferSize;
    public long contentLength;
    public boolean hasExplicitLength;

    public CacheAwareResponse() {
        policy = new DefaultCachePolicy();
        options = null;
        // Defaults before configure: a buffer size of 8 and a content length of -1.
        bufferSize = 8;
        contentLength = -1;
    }

    public void configure(CachePolicy cachePolicy, DownloadOptions download) {
        policy = cachePolicy;
        options = download;
        // The policy's default buffer size applies unless explicitBufferSize returns a positive
        // value, which replaces it and sets hasExplicitLength. For example, a default of 8 with an
        // explicit size of 0 leaves the buffer at 8.
        bufferSize = policy.defaultBufferSize();
        // Storing is allowed only when download options are given and their mayStore is true.
        mayStore = options != null && options.mayStore;
        if (policy.explicitBufferSize() > 0) {
            bufferSize = policy.explicitBufferSize();
            hasExplicitLength = true;
        }
    }
}
