/*
 * Holds the video player screen's player view, title and close and share buttons, all set once in
 * the constructor and final, so they are never reassigned afterwards.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

/**
 * The views of activity_video_player that VideoPlayerActivity works with.
 */
public final class ActivityBinding {
    public final PlayerView playerView;
    public final TextView titleView;
    public final Button closeButton;
    public final Button shareButton;

    public ActivityBinding(PlayerView playerView, TextView titleView, Button closeButton, Button shareButton) {
        this.playerView = playerView;
        this.titleView = titleView;
        this.closeButton = closeButton;
        this.shareButton = shareButton;
    }
}
