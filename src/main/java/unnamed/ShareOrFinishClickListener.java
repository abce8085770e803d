/*
 * Handles clicks for two buttons of the video player, chosen by the id given at construction: 0
 * closes the activity, and any other value shares the current video through a system chooser.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.viewer.media.VideoPlayerActivity;

public final class ShareOrFinishClickListener implements View.OnClickListener {
    public final byte id;
    public final VideoPlayerActivity activity;

    public ShareOrFinishClickListener(VideoPlayerActivity videoPlayerActivity, byte id) {
        this.id = id;
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onClick(View v) {
        Uri uri;
        byte b = id;
        VideoPlayerActivity videoPlayerActivity = activity;
        switch (b) {
            case 0:
                int id2 = VideoPlayerActivity.STABLE;
                videoPlayerActivity.finish();
                return;
            default:
                int id3 = VideoPlayerActivity.STABLE;
                // The shared uri comes from the playing file first, then the media controller's
                // current item, then the activity's videoUri; if all three are null, the click
                // does nothing.
                FileItem2 fileItem2 = videoPlayerActivity.playingFile;
                if (fileItem2 != null) {
                    uri = CollectionUtils.toUri(fileItem2);
                } else {
                    Player player = videoPlayerActivity.mediaController;
                    uri = null;
                    if (player != null) {
                        MediaItem mediaItem = player.getCurrentMediaItem();
                        MediaItem.LocalConfiguration mediaLocation;
                        if (!(mediaItem == null || (mediaLocation = mediaItem.localConfiguration) == null)) {
                            uri = mediaLocation.uri;
                        }
                    }
                    if (uri == null) {
                        uri = videoPlayerActivity.videoUri;
                        if (uri == null) {
                            return;
                        }
                    }
                }
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("video/*");
                intent.putExtra("android.intent.extra.STREAM", uri);
                // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read
                // the stream uri.
                intent.addFlags(1);
                // The chooser title comes from the share string resource.
                videoPlayerActivity.startActivity(Intent.createChooser(intent, videoPlayerActivity.getString(R.string.share)));
                return;
        }
    }
}
