/*
 * Holds the audio player screen's text views, seek bar and playback buttons as final fields. The
 * constructor is the only place they are set, so the screen's code reaches them all through one
 * object.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The views of activity_audio_player that AudioPlayerActivity works with.
 */
public final class AudioPlayerBinding {
    public final TextView titleText;
    public final TextView artistText;
    public final TextView albumText;
    public final SeekBar seekBar;
    public final ImageButton previousButton;
    public final ImageButton playPauseButton;
    public final ImageButton nextButton;

    /**
     * The views are taken in the same order as the fields are declared, and no argument is checked
     * for null.
     */
    public AudioPlayerBinding(TextView titleText, TextView artistText, TextView albumText, SeekBar seekBar,
            ImageButton previousButton, ImageButton playPauseButton, ImageButton nextButton) {
        this.titleText = titleText;
        this.artistText = artistText;
        this.albumText = albumText;
        this.seekBar = seekBar;
        this.previousButton = previousButton;
        this.playPauseButton = playPauseButton;
        this.nextButton = nextButton;
    }
}
