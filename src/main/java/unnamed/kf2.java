/*
 * Implements jf2's a to d by calling prepare, prepareFromMediaId, prepareFromSearch and
 * prepareFromUri on the inherited a, with extras passed through unchanged; the constructor gives
 * the controls to jf2.
 */
package unnamed;

import android.media.session.MediaController;
import android.net.Uri;
import android.os.Bundle;

public class kf2 extends jf2 {

    @Override
    public final void a() {
        a.prepare();
    }

    @Override
    public final void b(String mediaId, Bundle extras) {
        a.prepareFromMediaId(mediaId, extras);
    }

    @Override
    public final void c(String query, Bundle extras) {
        a.prepareFromSearch(query, extras);
    }

    @Override
    public final void d(Uri uri, Bundle extras) {
        a.prepareFromUri(uri, extras);
    }

    public kf2(MediaController.TransportControls controls) {
        super(controls);
    }
}
