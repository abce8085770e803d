package unnamed;

import android.os.Bundle;

import androidx.media.MediaSessionManager;

/*
 * Stands in for media3's internal controller info of a session, which is not public there: what
 * ActionTask's role reads of it.
 */
public final class ControllerDetails {
    public final MediaSessionManager.RemoteUserInfo remoteUserInfo;
    public final int libraryVersion;
    public final int interfaceVersion;
    public final boolean trusted;
    public final Object callback;
    public final Bundle connectionHints;

    public ControllerDetails(MediaSessionManager.RemoteUserInfo remoteUserInfo, int libraryVersion, int interfaceVersion,
            boolean trusted, Object callback, Bundle connectionHints) {
        this.remoteUserInfo = remoteUserInfo;
        this.libraryVersion = libraryVersion;
        this.interfaceVersion = interfaceVersion;
        this.trusted = trusted;
        this.callback = callback;
        this.connectionHints = connectionHints;
    }
}
