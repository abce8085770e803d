package unnamed;

/*
 * Stands in for androidx.media's MediaBrowserCompat, as far as MediaMessageHandler names it: the
 * class whose loader unparcels a client's request.
 */
public final class MediaBrowserClient {
    private MediaBrowserClient() {
    }
}
