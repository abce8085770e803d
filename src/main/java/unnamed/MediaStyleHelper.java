/*
 * Static wrappers around Notification.MediaStyle that create a style, set its compact-view actions
 * and session token, and attach it to a Notification.Builder. applyMediaStyle is the combined
 * path. It calls each setter only when the matching argument is non-null.
 */
package unnamed;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

public abstract class MediaStyleHelper {

    public static Notification.MediaStyle createMediaStyle() {
        return new Notification.MediaStyle();
    }

    public static Notification.MediaStyle applyMediaStyle(Notification.MediaStyle mediaStyle,
                                                          int[] actionsToShowInCompact,
                                                          MediaSessionCompat.Token token) {
        // The style that was passed in is changed in place and returned; no copy is made.
        final Notification.MediaStyle ret = mediaStyle;
        if (actionsToShowInCompact != null) {
            setShowActionsInCompactView(ret, actionsToShowInCompact);
        }
        if (token != null) {
            // Unwraps the compat token; the cast assumes getToken returns a framework
            // MediaSession.Token.
            setMediaSession(ret, (MediaSession.Token) token.getToken());
        }
        return ret;
    }

    public static void setMediaSession(Notification.MediaStyle style, MediaSession.Token token) {
        style.setMediaSession(token);
    }

    public static void setShowActionsInCompactView(Notification.MediaStyle style, int... actions) {
        style.setShowActionsInCompactView(actions);
    }

    public static void setStyle(Notification.Builder builder, Notification.MediaStyle style) {
        builder.setStyle(style);
    }
}
