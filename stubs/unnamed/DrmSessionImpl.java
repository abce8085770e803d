package unnamed;

/*
 * Stands in for media3's DefaultDrmSession, whose state is not public there: what
 * MediaMessageHandler's DRM roles read and call of it.
 */
public abstract class DrmSessionImpl {
    public Object currentKeyRequest;
    public Object currentProvisionRequest;
    public MediaDrmBridge mediaDrm;
    public byte[] sessionId;
    public byte[] offlineKeySetId;
    public int state;
    public ListenerSet eventListeners;
    public ProvisioningManager provisioningManager;

    // Opened (3) or with its keys (4).
    public boolean isOpen() {
        return state == 3 || state == 4;
    }

    public abstract void onError(Exception error, boolean thrownByMediaDrm);

    public abstract boolean openInternal();

    public abstract void doLicense(boolean allowRetry);

    public abstract void verifyState();
}
