/*
 * onCreate takes the opened uri from EXTRA_STREAM, or from the intent data when that is absent,
 * and wires the buttons and seek bar to the controller; they do nothing while no controller is
 * connected. Each onStart asks the service for a new controller asynchronously, and an ActionTask
 * on the main thread handles the connection. onStop detaches the listener, stops the progress loop
 * and releases the controller. startPendingPlayback builds the queue, and updateProgress polls the
 * position every half second during play.
 */
package com.dravenex.hfiles.viewer.media;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.session.MediaController;
import androidx.media3.session.SessionToken;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.file.FileProvider;
import com.dravenex.hfiles.provider.linux.LinuxPath;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActionTask;
import unnamed.AudioPlayerBinding;
import unnamed.BitmapUtils;
import unnamed.Checks;
import com.dravenex.hfiles.file.FileItem;
import unnamed.MediaPlayerListener;

/**
 * Plays an audio file, and the other audio files of its folder as a queue, through a controller of
 * MediaPlaybackService. The screen shows the current item's title, artist and album, a seek bar,
 * and previous, play/pause and next buttons; it finishes once the queue is empty.
 */
public class AudioPlayerActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 0;
    public static final int stableMarker = 0;

    public AudioPlayerBinding binding;
    public MediaController controller;
    public ListenableFuture<MediaController> controllerFuture;
    /**
     * A single shared instance, so onStop can remove exactly the listener that was added.
     */
    public final MediaPlayerListener playerListener = new MediaPlayerListener(this, (byte) 0);
    /** Set once this screen has given the service a queue, so that an empty one finishes it. */
    public boolean finishWhenEmpty;
    /**
     * Starts true when the screen is recreated from saved state; startPendingPlayback sets it once
     * it has queued.
     */
    public boolean pendingMediaHandled;
    public Uri pendingUri;
    public ArrayList<Uri> pendingUris;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks finds and drops the pending update.
     */
    private final Runnable progressUpdater = this::updateProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);
        binding = new AudioPlayerBinding(findViewById(R.id.titleText), findViewById(R.id.artistText),
                findViewById(R.id.albumText), findViewById(R.id.seekBar), findViewById(R.id.previousButton),
                findViewById(R.id.playPauseButton), findViewById(R.id.nextButton));
        Intent intent = getIntent();
        pendingUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (pendingUri == null) {
            pendingUri = intent.getData();
        }
        pendingMediaHandled = savedInstanceState != null;
        binding.playPauseButton.setOnClickListener(v -> {
            if (controller == null) {
                return;
            }
            if (controller.isPlaying()) {
                controller.pause();
            } else {
                controller.play();
            }
        });
        binding.previousButton.setOnClickListener(v -> {
            if (controller != null) {
                controller.seekToPreviousMediaItem();
            }
        });
        binding.nextButton.setOnClickListener(v -> {
            if (controller != null) {
                controller.seekToNextMediaItem();
            }
        });
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; updateProgress's own setProgress calls also land here and
                // must not seek back.
                if (fromUser && controller != null) {
                    controller.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        SessionToken token = new SessionToken(this, new ComponentName(this, MediaPlaybackService.class));
        ListenableFuture<MediaController> future = new MediaController.Builder(this, token).buildAsync();
        controllerFuture = future;
        // The main executor lets the connection code touch views.
        future.addListener(new ActionTask(future, this, (byte) 3), ContextCompat.getMainExecutor(this));
    }

    @Override
    protected void onStop() {
        handler.removeCallbacks(progressUpdater);
        if (controller != null) {
            controller.removeListener(playerListener);
        }
        // Releases the controller, or cancels the request if it has not connected yet; the next
        // onStart builds a new one.
        MediaController.releaseFuture(controllerFuture);
        controller = null;
        super.onStop();
    }

    /** Queues the opened file with the other audio files of its folder, and plays it. */
    public final void startPendingPlayback(MediaController controller) {
        pendingMediaHandled = true;
        // A list already held in pendingUris is played as it is, from its first item.
        List<Uri> uris = pendingUris;
        int startIndex = 0;
        if (uris == null) {
            uris = new ArrayList<>();
            // Only a file: uri, or a provider uri backed by a LinuxPath, yields a File whose
            // folder can be listed.
            File file = "file".equals(pendingUri.getScheme()) ? new File(pendingUri.getPath()) : null;
            // The file list hands its files over through the app's content provider.
            if (FileProvider.AUTHORITY.equals(pendingUri.getAuthority())
                    && FileProvider.getPath(pendingUri) instanceof LinuxPath) {
                file = ((LinuxPath) FileProvider.getPath(pendingUri)).toFile();
            }
            // When there is no File, or listFiles returns null for an unreadable folder, the queue
            // holds just the opened uri.
            File[] siblings = file != null ? file.getParentFile().listFiles() : null;
            if (siblings == null) {
                uris.add(pendingUri);
            } else {
                // Files sort by their path names.
                Arrays.sort(siblings);
                for (File sibling : siblings) {
                    String type = FileItem.guessMimeType(sibling.getName()).value;
                    // The opened file is always kept, even if its name does not guess as audio,
                    // and startIndex records its place. Example: a folder of a.mp3, b.txt and
                    // c.mp3, opened at c.mp3, queues a.mp3 and c.mp3 with startIndex 1.
                    if (sibling.equals(file) || (sibling.isFile() && type.startsWith("audio/"))) {
                        if (sibling.equals(file)) {
                            startIndex = uris.size();
                        }
                        uris.add(Uri.fromFile(sibling));
                    }
                }
            }
        }
        List<MediaItem> items = new ArrayList<>();
        for (Uri uri : uris) {
            items.add(BitmapUtils.createMediaItem(getApplicationContext(), null, uri, false));
        }
        // Starts the queue at startIndex from 0 ms; without prepare the player would stay idle
        // when play is called.
        controller.setMediaItems(items, startIndex, 0);
        controller.prepare();
        controller.play();
        finishWhenEmpty = true;
        // The title shows at once from the locally built item, before the player reports any
        // change.
        showMediaItem(items.get(startIndex));
        bindPlayer(controller);
    }

    public final void showMediaItem(MediaItem item) {
        showMetadata(item.mediaMetadata);
    }

    private void showMetadata(MediaMetadata metadata) {
        AudioPlayerBinding views = binding;
        if (views == null) {
            Checks.throwUninitialized("binding");
            return;
        }
        views.titleText.setText(metadata.title);
        // A missing artist reads as the unknown-artist string; title and album show whatever the
        // metadata holds.
        views.artistText.setText(metadata.artist != null ? metadata.artist : getString(R.string.media_unknown_artist));
        views.albumText.setText(metadata.albumTitle);
    }

    /** Shows the controller's state: the play or pause icon and the position. */
    public final void bindPlayer(MediaController controller) {
        // Feeds the current playing state to the listener, so the screen matches before the first
        // player event.
        playerListener.onIsPlayingChanged(controller.isPlaying());
    }

    public final void updateProgress() {
        // Dropping any queued update first keeps only one loop running.
        handler.removeCallbacks(progressUpdater);
        MediaController current = controller;
        if (current == null || binding == null) {
            return;
        }
        long duration = current.getDuration();
        // An unknown or zero duration gives a max of 0; a 215000 ms track gives 215000, one
        // seek-bar step per millisecond.
        binding.seekBar.setMax(duration > 0 ? (int) duration : 0);
        binding.seekBar.setProgress((int) current.getCurrentPosition());
        if (current.isPlaying()) {
            // Only a playing controller reschedules, so the loop stops on pause until
            // updateProgress is called again.
            handler.postDelayed(progressUpdater, 500);
        }
    }

    /** Enables previous and next only where the queue has such an item. */
    public final void updateControls() {
        MediaController current = controller;
        if (current == null || binding == null) {
            return;
        }
        binding.previousButton.setEnabled(current.hasPreviousMediaItem());
        binding.nextButton.setEnabled(current.hasNextMediaItem());
    }

    public final void onMediaItemChanged(MediaItem mediaItem) {
        showMediaItem(mediaItem);
    }

    public final void refreshUi() {
        updateProgress();
        updateControls();
    }

    public final void onPlaybackReady() {
        updateProgress();
    }

    public final void onTimelineUpdated(MediaMetadata metadata) {
        showMetadata(metadata);
    }
}
