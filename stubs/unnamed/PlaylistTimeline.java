package unnamed;

import androidx.media3.common.Timeline;

/*
 * Stands in for media3's internal timeline of a playlist, which is not public there: what
 * ActionTask's role reads of it.
 */
public abstract class PlaylistTimeline extends Timeline {
    public Timeline[] childTimelines;
}
