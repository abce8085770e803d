/*
 * Exercises the audio and video players against a MediaPlaybackService created in the test
 * process. Before each test the service is built and its binder registered for binding, so the
 * activities' media controllers connect to it. After each test the service is destroyed. Tests
 * write small WAV files, or files that cannot play, launch a player activity with the file as
 * EXTRA_STREAM, and then pump the main looper through waitFor until the controller, the service's
 * player, the views or a toast reach the expected state. One test starts from the file list to
 * check that tapping an audio file leads to the audio player.
 */
package com.dravenex.hfiles.viewer.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.media3.session.MediaSessionService;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.filelist.FileListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.FileSystemProviders;
import unnamed.HFilesUtil;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Kept from setup to teardown so that tests can read the service's player directly and
     * stopService can destroy it.
     */
    private ServiceController<MediaPlaybackService> service;

    // The service runs in this process: controllers that bind to it get its binder.
    @Before
    public void startService() {
        service = Robolectric.buildService(MediaPlaybackService.class).create();
        // The binder comes from onBind called with the session service action, which is the
        // binding that media controllers request.
        shadowOf(context).setComponentNameAndServiceForBindService(
                new ComponentName(context, MediaPlaybackService.class),
                service.get().onBind(new Intent(MediaSessionService.SERVICE_INTERFACE)));
    }

    @After
    public void stopService() {
        // Destroyed after each test so the next test gets a new service, and the queue and player
        // state do not carry over.
        service.destroy();
    }

    /**
     * Polls the condition for up to 10 seconds of wall time and fails with "timed out" once the
     * deadline has passed.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // The player's thread waits on the clock that the main looper moves on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    // One second of a 440 Hz tone, 8 kHz 16-bit mono PCM.
    private static File writeWav(File dir, String name) throws IOException {
        // A WAV file here is a 44-byte header plus 2 bytes per sample, so 8000 samples give 16000
        // data bytes and a 16044-byte file.
        int samples = 8000;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file length minus 8, that is 36 plus the data size. The 16-byte fmt
        // chunk declares PCM (1), one channel, 8000 Hz, a byte rate of 16000 (8000 × 2), a block
        // align of 2 and 16 bits per sample.
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            // An amplitude of 8000 stays well inside the 16-bit range of ±32767. Sample i falls at
            // time i/8000 seconds.
            wav.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        }
        File file = new File(dir, name);
        Files.write(file.toPath(), wav.array());
        return file;
    }

    /**
     * The file goes in as a file URI in EXTRA_STREAM, with an explicit component, rather than as
     * the intent's data.
     */
    private static Intent open(Class<?> type, File file) {
        return new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
    }

    @Test
    public void audioPlayerPlaysPausesAndGoesToTheNextFile() throws Exception {
        // Both WAVs sit in one folder. The queue is expected to hold both, so next can move to the
        // second.
        File first = writeWav(folder.getRoot(), "first.wav");
        writeWav(folder.getRoot(), "second.wav");
        AudioPlayerActivity activity = Robolectric.buildActivity(AudioPlayerActivity.class,
                open(AudioPlayerActivity.class, first)).setup().get();
        TextView title = activity.findViewById(R.id.titleText);
        // controller is set once the activity has connected to the service. Playback must start
        // without any tap.
        waitFor(() -> activity.controller != null && activity.controller.isPlaying());
        // With no tags, the title is the file name without its extension, and the artist shows the
        // unknown-artist string.
        assertEquals("first", title.getText().toString());
        assertEquals(context.getString(R.string.media_unknown_artist),
                ((TextView) activity.findViewById(R.id.artistText)).getText().toString());
        assertEquals(2, service.get().player.getMediaItemCount());
        // The shadow drawable records which resource it was created from, which shows the button
        // displays pause while playing.
        assertEquals(R.drawable.ic_pause_24dp, shadowOf(activity.binding.playPauseButton.getDrawable()).getCreatedFromResId());

        activity.binding.playPauseButton.performClick();
        // Pausing is checked on both sides: the service player's playWhenReady and the
        // controller's isPlaying.
        waitFor(() -> !service.get().player.getPlayWhenReady() && !activity.controller.isPlaying());
        assertEquals(R.drawable.ic_play_arrow_24dp, shadowOf(activity.binding.playPauseButton.getDrawable()).getCreatedFromResId());

        activity.binding.nextButton.performClick();
        // The service reaches index 1 first. The title changes only once the controller reports
        // the new item, hence the second wait.
        waitFor(() -> service.get().player.getCurrentMediaItemIndex() == 1);
        waitFor(() -> "second".equals(title.getText().toString()));
    }

    // The service reads the file's tags into the queue, and the player shows them.
    @Test
    public void audioPlayerShowsTheFileTags() throws Exception {
        File song = writeWav(folder.getRoot(), "song.wav");
        // The shadow retriever returns these values only for a data source set from this exact
        // path.
        DataSource source = DataSource.toDataSource(song.getPath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_TITLE, "Tagged Title");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_ARTIST, "Some Artist");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_ALBUM, "An Album");
        AudioPlayerActivity activity = Robolectric.buildActivity(AudioPlayerActivity.class,
                open(AudioPlayerActivity.class, song)).setup().get();
        TextView title = activity.findViewById(R.id.titleText);
        // The tags replace the file-name title once the service has read them.
        waitFor(() -> "Tagged Title".equals(title.getText().toString()));
        assertEquals("Some Artist", ((TextView) activity.findViewById(R.id.artistText)).getText().toString());
        assertEquals("An Album", ((TextView) activity.findViewById(R.id.albumText)).getText().toString());
    }

    @Test
    public void fileListOpensAnAudioFileInThePlayer() throws Exception {
        // Providers are installed at most once under the lock, so the file list can browse
        // storage.
        synchronized (FileSystemProviders.LOCK) {
            if (FileSystemProviders.INSTALLED.isEmpty()) {
                HFilesUtil.installFileSystemProviders();
            }
        }
        // Grants the all-files-access app op for this app so the list can read the external
        // storage root.
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        writeWav(Environment.getExternalStorageDirectory(), "song.wav");
        FileListActivity list = Robolectric.buildActivity(FileListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Each poll measures and lays out the list at 1080 by 1920 so that newly bound rows become
        // children. A single child means the one WAV is listed.
        waitFor(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            return rows.getChildCount() == 1;
        });
        rows.getChildAt(0).performClick();

        // The click only starts an intent. The test resolves it through the manifest and then
        // launches the player itself.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(AudioPlayerActivity.class.getName(),
                context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        AudioPlayerActivity player = Robolectric.buildActivity(AudioPlayerActivity.class, intent).setup().get();
        waitFor(() -> player.controller != null && player.controller.isPlaying());
        // Opened from the list, the file plays too and is titled by its name.
        assertEquals("song", ((TextView) player.findViewById(R.id.titleText)).getText().toString());
    }

    @Test
    public void videoPlayerOpensTheFileOrSaysWhyNotAndShares() throws Exception {
        File video = folder.newFile("clip.mp4");
        // These 8 bytes are only an ftyp box header with no media behind it, so playback fails and
        // the error toast appears.
        Files.write(video.toPath(), new byte[] {0, 0, 0, 8, 'f', 't', 'y', 'p'});
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class,
                open(VideoPlayerActivity.class, video)).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(context.getString(R.string.media_error_playback), ShadowToast.getTextOfLatestToast());
        assertEquals("clip", activity.binding.titleView.getText().toString());
        // After the error, the title and the player view's link to the controller are still set.
        assertEquals(activity.mediaController, activity.binding.playerView.getPlayer());

        activity.binding.shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Sharing passes on the same file URI the activity was opened with.
        assertEquals(Uri.fromFile(video), share.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.binding.closeButton.performClick();
        // The close button finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void audioPlayerShowsTheErrorOfAFileThatCannotBePlayed() throws Exception {
        File broken = folder.newFile("broken.wav");
        // Text bytes under a .wav name fail to decode and raise the same playback error toast as
        // the video case.
        Files.write(broken.toPath(), "not a sound".getBytes());
        Robolectric.buildActivity(AudioPlayerActivity.class, open(AudioPlayerActivity.class, broken)).setup();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(context.getString(R.string.media_error_playback), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void audioPlayerFinishesOnAnEmptyQueue() throws Exception {
        // With no EXTRA_STREAM nothing can be queued, so the activity must finish by itself. A
        // non-null binding shows the views were inflated before it finished.
        AudioPlayerActivity activity = Robolectric.buildActivity(AudioPlayerActivity.class,
                new Intent(context, AudioPlayerActivity.class)).setup().get();
        waitFor(activity::isFinishing);
        assertNotNull(activity.binding);
    }
}
