/*
 * Presents a Media3 Timeline with exactly one window and one period, both spanning durationUs. The
 * period uid is the shared EMPTY_PERIOD_ID object, so getIndexOfPeriod finds it only by identity.
 * getWindow fills the window from the stored media item, the seekable flag and the optional live
 * configuration.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;

import com.google.common.base.Preconditions;

/**
 * A timeline consisting of a single period.
 */
public final class SinglePeriodTimeline extends Timeline {
   public static final Object EMPTY_PERIOD_ID = new Object();
   public final long durationUs;
   public final boolean isSeekable;
   public final MediaItem mediaItem;
   public final MediaItem.LiveConfiguration liveConfiguration;
   public final long windowDurationUs;

   static {
      // Builds the default item of a timeline made without one, and drops it, as the first
      // commit's inlined builder did.
      new MediaItem.Builder().setMediaId("SinglePeriodTimeline").setUri(Uri.EMPTY).build();
   }

   public SinglePeriodTimeline(long durationUs, boolean isSeekable, boolean includeLiveConfiguration, MediaItem mediaItem) {
      MediaItem.LiveConfiguration liveConfiguration;
      if(includeLiveConfiguration) {
         // The live configuration comes from the media item only when requested; otherwise null
         // reaches the window.
         liveConfiguration = mediaItem.liveConfiguration;
      } else {
         liveConfiguration = null;
      }
      this.durationUs = durationUs;
      // The window and the period have the same length, and getWindow places the window at
      // position 0 of the period.
      this.windowDurationUs = durationUs;
      this.isSeekable = isSeekable;
      // When a live configuration was requested, the media item was already dereferenced above, so
      // a null item fails there before reaching this check.
      mediaItem.getClass();
      this.mediaItem = mediaItem;
      this.liveConfiguration = liveConfiguration;
   }

   @Override
   public final int getIndexOfPeriod(Object uid) {
      byte index;
      // Identity, not equals: only the EMPTY_PERIOD_ID instance maps to index 0, and anything
      // else, null included, gives -1.
      if(EMPTY_PERIOD_ID == uid) {
         index = 0;
      } else {
         index = -1;
      }

      return index;
   }

   @Override
   public final Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
      // Only index 0 is valid; any other index throws IndexOutOfBoundsException.
      Preconditions.checkElementIndex(periodIndex, 1);
      Object uid;
      // Without setIds the period gets a null uid; its id is null in both cases.
      if(setIds) {
         uid = EMPTY_PERIOD_ID;
      } else {
         uid = null;
      }

      period.getClass();
      AdPlaybackState adState = AdPlaybackState.NONE;
      period.set((Object)null, uid, 0, this.durationUs, 0L, adState, false);
      return period;
   }

   @Override
   public final int getPeriodCount() {
      return 1;
   }

   @Override
   public final Object getUidOfPeriod(int periodIndex) {
      Preconditions.checkElementIndex(periodIndex, 1);
      return EMPTY_PERIOD_ID;
   }

   @Override
   public final Timeline.Window getWindow(int windowIndex, Timeline.Window window, long positionProjectionUs) {
      Preconditions.checkElementIndex(windowIndex, 1);
      // Both first and last period index are 0, the window length is windowDurationUs, and
      // positionProjectionUs is ignored.
      window.set(Timeline.Window.SINGLE_WINDOW_UID, this.mediaItem, null, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, this.isSeekable, false, this.liveConfiguration, 0L, this.windowDurationUs, 0, 0, 0L);
      return window;
   }

   @Override
   public final int getWindowCount() {
      return 1;
   }
}
