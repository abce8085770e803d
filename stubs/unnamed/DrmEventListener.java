package unnamed;

/*
 * Stands in for a listener of media3's DRM session events, as MediaMessageHandler calls it.
 */
public interface DrmEventListener {
    void onEvent();
}
