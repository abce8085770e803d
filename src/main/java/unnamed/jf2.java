package unnamed;

import android.media.session.MediaController;
import android.net.Uri;
import android.os.Bundle;

/** Transport controls of a platform media controller, with the prepare calls a newer API adds. */
public abstract class jf2 {
    public final MediaController.TransportControls a;

    public jf2(MediaController.TransportControls controls) {
        this.a = controls;
    }

    public abstract void a();

    public abstract void b(String mediaId, Bundle extras);

    public abstract void c(String query, Bundle extras);

    public abstract void d(Uri uri, Bundle extras);
}
