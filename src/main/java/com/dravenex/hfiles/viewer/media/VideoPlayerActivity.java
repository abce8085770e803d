/*
 * onCreate wires close and share to ShareOrFinishClickListener by byte code and takes the video
 * uri from EXTRA_STREAM or, failing that, from the intent data. Each onStart asks
 * MediaPlaybackService for a new controller asynchronously and hands the connection to a
 * TaskRunnable on the main thread, together with the uri and playingFile; onStop undoes this.
 * applyVideoSize scales the player view to the video.
 */
package com.dravenex.hfiles.viewer.media;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.media3.common.VideoSize;
import androidx.media3.session.MediaController;
import androidx.media3.session.SessionToken;

import com.dravenex.hfiles.R;
import com.google.common.util.concurrent.ListenableFuture;

import unnamed.ActivityBinding;
import unnamed.BitmapUtils;
import unnamed.Checks;
import unnamed.FileItem2;
import unnamed.MediaPlayerListener;
import unnamed.ShareOrFinishClickListener;
import unnamed.TaskRunnable;

/**
 * Plays a video in a PlayerView through a controller of MediaPlaybackService, sized to the video;
 * its buttons share the current video or close the screen.
 */
public class VideoPlayerActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 0;
    public static final int STABLE = 0;

    public ActivityBinding binding;
    public MediaController mediaController;
    public ListenableFuture<MediaController> controllerFuture;
    /**
     * A single shared instance, so onStop removes exactly the listener that was added.
     */
    public final MediaPlayerListener playerListener = new MediaPlayerListener(this, (byte) 2);
    public FileItem2 playingFile;
    public Uri videoUri;
    /** Set when the screen comes back to a queue that is already playing. */
    public boolean resumeSession;
    public long startPosition;
    public boolean playWhenReady = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        binding = new ActivityBinding(findViewById(R.id.playerView), findViewById(R.id.titleView),
                findViewById(R.id.closeButton), findViewById(R.id.shareButton));
        binding.closeButton.setOnClickListener(new ShareOrFinishClickListener(this, (byte) 0));
        binding.shareButton.setOnClickListener(new ShareOrFinishClickListener(this, (byte) 1));
        Intent intent = getIntent();
        videoUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (videoUri == null) {
            videoUri = intent.getData();
        }
        resumeSession = savedInstanceState != null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        SessionToken token = new SessionToken(this, new ComponentName(this, MediaPlaybackService.class));
        ListenableFuture<MediaController> future = new MediaController.Builder(this, token).buildAsync();
        controllerFuture = future;
        Uri uri = videoUri;
        // The file's name shows while the controller connects; a resumed queue shows its own.
        if (uri != null && !resumeSession) {
            // A media item is built here only to read its title.
            binding.titleView.setText(BitmapUtils.createMediaItem(getApplicationContext(), playingFile, uri, true)
                    .mediaMetadata.title);
        }
        // The uri and playingFile are captured now; the main executor lets the runnable touch
        // views.
        future.addListener(new TaskRunnable(future, this, uri, playingFile, (byte) 8), ContextCompat.getMainExecutor(this));
    }

    @Override
    protected void onStop() {
        if (mediaController != null) {
            mediaController.removeListener(playerListener);
        }
        // The view lets go of the player before the controller is released.
        binding.playerView.setPlayer(null);
        MediaController.releaseFuture(controllerFuture);
        mediaController = null;
        super.onStop();
    }

    /** Gives the player view the height that the video's aspect ratio asks at the screen's width. */
    public final void applyVideoSize(VideoSize videoSize) {
        ActivityBinding views = binding;
        if (views == null) {
            Checks.throwUninitialized("binding");
            return;
        }
        // A zero side means the size is not known yet; the division below would then give an
        // unbounded height.
        if (videoSize.width == 0 || videoSize.height == 0) {
            return;
        }
        ViewGroup.LayoutParams params = views.playerView.getLayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;
        // pixelWidthHeightRatio accounts for non-square pixels. Example: at 1080 px wide, a
        // 1920x1080 video at ratio 1 gives 1080*1080/1920 = 607.5, cut to 607; at ratio 2 it gives
        // 303.
        params.height = (int) (width * videoSize.height / (videoSize.width * videoSize.pixelWidthHeightRatio));
        views.playerView.setLayoutParams(params);
    }
}
