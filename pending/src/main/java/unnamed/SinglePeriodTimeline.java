package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * A timeline consisting of a single period.
 */
public final class SinglePeriodTimeline extends TimelineConfig {
   /**
    * Period uid matched by identity only; an equal but different object is not this period.
    */
   public static final Object EMPTY_PERIOD_ID = new Object();
   public final long durationUs;
   public final boolean isSeekable;
   public final MediaItem mediaItem;
   public final LiveConfig liveConfiguration;
   public final long windowDurationUs;

   static {
      ClippingSettingsBuilder clippingBuilder = new ClippingSettingsBuilder();
      DrmSettingsBuilder drmBuilder = new DrmSettingsBuilder();
      List emptyList = Collections.EMPTY_LIST;
      SharedList sharedList = SharedLists.EMPTY;
      ArrayBackedList emptyArrayList = ArrayBackedList.EMPTY;
      RequestInfo requestInfo = RequestInfo.EMPTY;
      Uri uri = Uri.EMPTY;
      // A license URI requires a scheme UUID.
      ParcelUtils.checkArgument((Uri) drmBuilder.licenseUri == null || (UUID) drmBuilder.schemeUuid != null);
      if (uri != null) {
         Object localDefaults = LocalSettings.DEFAULTS;
         DrmSettings drmSettings = (UUID) drmBuilder.schemeUuid != null ? new DrmSettings(drmBuilder) : null;
         new LocalSettings(uri, null, drmSettings, null, emptyList, null, emptyArrayList, -9223372036854775807L);
      }
      Object mediaItemDefault = MediaItem.DEFAULT;
      new ClippingSettings(clippingBuilder);
      Object liveUnset = LiveConfig.UNSET;
      MetadataInfo metadata = MetadataInfo.EMPTY;
   }

   /**
    * Window duration always equals durationUs; live configuration comes from the media item only
    * when includeLiveConfiguration is true.
    */
   public SinglePeriodTimeline(long durationUs, boolean isSeekable, boolean includeLiveConfiguration, MediaItem mediaItem) {
      LiveConfig liveConfiguration;
      if(includeLiveConfiguration) {
         liveConfiguration = mediaItem.liveConfiguration;
      } else {
         liveConfiguration = null;
      }
      this.durationUs = durationUs;
      this.windowDurationUs = durationUs;
      this.isSeekable = isSeekable;
      // Rejects a null mediaItem also when live configuration is not read.
      mediaItem.getClass();
      this.mediaItem = mediaItem;
      this.liveConfiguration = liveConfiguration;
   }

   @Override
   public final int getIndexOfPeriod(Object uid) {
      byte index;
      // Any other uid, including null, gives -1.
      if(EMPTY_PERIOD_ID == uid) {
         index = 0;
      } else {
         index = -1;
      }

      return index;
   }

   @Override
   public final Period getPeriod(int periodIndex, Period period, boolean setIds) {
      // Only index 0 is valid; there is one period.
      ParcelUtils.checkIndex(periodIndex, 1);
      Object uid;
      // With setIds false both id and uid are null; the id is null in every case.
      if(setIds) {
         uid = EMPTY_PERIOD_ID;
      } else {
         uid = null;
      }

      period.getClass();
      AdState adState = AdState.NONE;
      period.set((Object)null, uid, 0, this.durationUs, 0L, adState, false);
      return period;
   }

   @Override
   public final int getPeriodCount() {
      return 1;
   }

   @Override
   public final Object getUidOfPeriod(int periodIndex) {
      ParcelUtils.checkIndex(periodIndex, 1);
      return EMPTY_PERIOD_ID;
   }

   @Override
   public final Window2 getWindow(int windowIndex, Window2 window, long positionProjectionUs) {
      ParcelUtils.checkIndex(windowIndex, 1);
      // positionProjectionUs is ignored, so every position yields the same window.
      window.set(Window2.DEFAULT_UID, this.mediaItem, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, this.isSeekable, false, this.liveConfiguration, 0L, this.windowDurationUs, 0, 0, 0L);
      return window;
   }

   @Override
   public final int getWindowCount() {
      return 1;
   }
}
