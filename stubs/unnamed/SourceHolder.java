package unnamed;

import androidx.media3.common.Timeline;

/*
 * Stands in for media3's internal holder of a playlist's media source, which is not public there:
 * what ActionTask's role reads of it.
 */
public final class SourceHolder {
    public Timeline timeline;
}
