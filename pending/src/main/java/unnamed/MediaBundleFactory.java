/*
 * Implements five callback interfaces in one class, and every method switches on the type byte
 * that a constructor fixes. fromBundle rebuilds a model from Android Bundle keys: a SubtitleTrack,
 * a LinkInfo, a MediaUri with nested DRM, ad, stream-key and subtitle data, a LibraryOptions, a
 * LiveSettings, or, for any other type, a MediaInfo with full metadata. accept and applyList drive
 * a PlayerController. accept turns each type into one playback, seek, volume or clearing call,
 * while applyList hands the list to setItems. handleCall and produce serve the session side by
 * sending a result code, null-checking an argument, or, for type 21, verifying the controller and
 * returning a ready result.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

// The type byte selects which model is read from a bundle or which task is run.
public final class MediaBundleFactory implements BundleModelCreator, SessionTask, ControllerCallTask, ValueConsumer, ItemListTask
{
   /**
    * Read by every method's switch and never changed after construction; a value that no case
    * names falls to that method's default branch, so the same byte can mean different things in
    * different methods.
    */
   public final byte type;
   
   public MediaBundleFactory(final byte type) {
      this.type = type;
   }
   
   /**
    * Fixes type 21 whatever is passed, which makes produce verify the controller and return a
    * ready result, and makes accept fall through to seekToDefaultPosition.
    */
   public MediaBundleFactory(final String s, final RatingValue value) {
      this.type = 21;
   }
   
   public MediaBundleFactory(final BundleModel model, final byte type) {
      this.type = type;
   }
   
   @Override
   public void applyList(final PlayerController player, final SessionController controller, final List list) {
      switch (this.type) {
         default: {
            player.setItems(list);
            break;
         }
         case 22: {
            player.setItems(list);
            break;
         }
      }
   }
   
   @Override
   public void accept(final Object o) {
      final byte type = this.type;
      // The cast throws ClassCastException if o is not a PlayerController; a null o passes the
      // cast but fails with NullPointerException on the first call.
      final PlayerController player = (PlayerController)o;
      switch (type) {
         case 15: {
            player.stop();
            return;
         }
         case 16: {
            player.seekToNext();
            return;
         }
         case 14: {
            player.prepare();
            return;
         }
         case 13: {
            player.pause();
            return;
         }
         case 17: {
            player.seekToPrevious();
            return;
         }
         case 28: {
            player.clearItems();
            return;
         }
         case 26: {
            player.decreaseVolume();
            return;
         }
         case 12: {
            player.play();
            return;
         }
         case 20: {
            player.seekBack();
            return;
         }
         case 19: {
            player.seekForward();
            return;
         }
         case 23: {
            player.increaseVolume();
            return;
         }
         // Any type not listed above, for example 21 or 22, ends up seeking to the default
         // position.
         default: {
            player.seekToDefaultPosition();
            return;
         }
      }
   }
   
   @Override
   public BundleModel fromBundle(final Bundle bundle) {
      // Returns the model built for the type; each case reads only its own keys, and absent
      // optional keys fall back to the defaults shown.
      final byte type = this.type;
      BundleModel bundleable = null;
      switch (type) {
         case 3: {
            final Uri uri = (Uri)bundle.getParcelable(SubtitleTrack.KEY_URI);
            // The getClass call makes a bundle without a URI fail with NullPointerException before
            // the builder is filled.
            uri.getClass();
            final String mimeType = bundle.getString(SubtitleTrack.KEY_MIME_TYPE);
            final String language = bundle.getString(SubtitleTrack.KEY_LANGUAGE);
            // Absent selection and role flags both become 0; mime type, language, label and id
            // stay null when absent.
            final int selectionFlags = bundle.getInt(SubtitleTrack.KEY_SELECTION_FLAGS, 0);
            final int roleFlags = bundle.getInt(SubtitleTrack.KEY_ROLE_FLAGS, 0);
            final String label = bundle.getString(SubtitleTrack.KEY_LABEL);
            final String id = bundle.getString(SubtitleTrack.KEY_ID);
            final SubtitleTrackBuilder builder = new SubtitleTrackBuilder();
            builder.uri = uri;
            builder.mimeType = mimeType;
            builder.language = language;
            builder.selectionFlags = selectionFlags;
            builder.roleFlags = roleFlags;
            builder.label = label;
            builder.id = id;
            bundleable = new SubtitleTrack(builder);
            break;
         }
         case 2: {
            // The holder built with byte 6 just collects the URI, query text and extras, and any
            // of these may be null when its key is missing.
            final SmbContext smbContext = new SmbContext((byte)6);
            smbContext.uri = (Uri)bundle.getParcelable(LinkInfo.KEY_URI);
            smbContext.text = bundle.getString(LinkInfo.KEY_QUERY);
            smbContext.extras = bundle.getBundle(LinkInfo.KEY_EXTRAS);
            bundleable = new LinkInfo(smbContext);
            break;
         }
         case 1: {
            final Bundle bundle2 = bundle.getBundle(MediaUri.KEY_DRM);
            // Nested DRM and ad bundles are optional: a missing key yields null, and a present one
            // is decoded by that class's CREATOR.
            final DrmSettings drmSettings = (bundle2 == null) ? null : (DrmSettings)DrmSettings.CREATOR.fromBundle(bundle2);
            final Bundle bundle3 = bundle.getBundle(MediaUri.KEY_ADS);
            final AdSettings adSettings = (bundle3 != null) ? (AdSettings)AdSettings.CREATOR.fromBundle(bundle3) : null;
            final ArrayList parcelableArrayList = bundle.getParcelableArrayList(MediaUri.KEY_STREAM_KEYS);
            ImmutableObjectArray copyOf;
            // A missing stream-key list becomes the shared empty array instead of null, so
            // MediaUri always receives a list.
            if (parcelableArrayList == null) {
               final ObjectListIterator d = ImmutableObjectList.EMPTY_ITERATOR;
               copyOf = ImmutableObjectArray.EMPTY;
            }
            else {
               final ObjectListIterator d2 = ImmutableObjectList.EMPTY_ITERATOR;
               // The builder array starts at capacity 4 and is copied into a larger one only when
               // newCapacity reports a size above the current length.
               Checks.checkNonNegative(4, "initialCapacity");
               Object[] array = new Object[4];
               int i = 0;
               int j = 0;
               while (i < parcelableArrayList.size()) {
                  final Bundle bundle4 = (Bundle)parcelableArrayList.get(i);
                  // Each element must be a non-null Bundle; a null entry throws
                  // NullPointerException and any other type throws ClassCastException.
                  bundle4.getClass();
                  // Period, group and stream indexes default to 0 when their keys are absent.
                  final StreamKeyEntry key = new StreamKeyEntry(bundle4.getInt(StreamKeyEntry.KEY_PERIOD, 0), bundle4.getInt(StreamKeyEntry.KEY_GROUP, 0), bundle4.getInt(StreamKeyEntry.KEY_STREAM, 0));
                  // Asks for room for j + 1 entries; with 4 slots and a fifth key (j = 4), 5
                  // exceeds 4, so a copy is made if newCapacity returns more than 4.
                  final int e = CapacityUtils.newCapacity(array.length, j + 1);
                  if (e > array.length || false) {
                     array = Arrays.copyOf(array, e);
                  }
                  array[j] = key;
                  ++i;
                  ++j;
               }
               // j counts the filled slots, which can be fewer than array.length after growth, so
               // the count is passed along with the array.
               copyOf = ImmutableObjectList.fromArray(j, array);
            }
            final ArrayList parcelableArrayList2 = bundle.getParcelableArrayList(MediaUri.KEY_SUBTITLES);
            ImmutableObjectArray i2;
            if (parcelableArrayList2 == null) {
               final ObjectListIterator d3 = ImmutableObjectList.EMPTY_ITERATOR;
               i2 = ImmutableObjectArray.EMPTY;
            }
            else {
               // Subtitle entries are decoded through SubtitleTrack.CREATOR, which is the same
               // path type 3 takes for a single track.
               i2 = Utils.fromBundleList(SubtitleTrack.CREATOR, parcelableArrayList2);
            }
            // A missing duration becomes -9223372036854775807L, which is Long.MIN_VALUE + 1.
            final long long1 = bundle.getLong(MediaUri.KEY_DURATION, -9223372036854775807L);
            // The content URI is required, and Objects.requireNonNull throws if it is missing;
            // mime type and cache key may be null.
            bundleable = new MediaUri(Objects.requireNonNull((Uri)bundle.getParcelable(MediaUri.KEY_URI)), bundle.getString(MediaUri.KEY_MIME_TYPE), drmSettings, adSettings, copyOf, bundle.getString(MediaUri.KEY_CACHE_KEY), i2, long1);
            break;
         }
         case 4: {
            final Bundle bundle5 = bundle.getBundle(LibraryOptions.KEY_EXTRAS);
            final boolean boolean1 = bundle.getBoolean(LibraryOptions.KEY_RECENT, false);
            final boolean boolean2 = bundle.getBoolean(LibraryOptions.KEY_OFFLINE, false);
            final boolean boolean3 = bundle.getBoolean(LibraryOptions.KEY_SUGGESTED, false);
            Bundle empty;
            // Missing extras are replaced by Bundle.EMPTY, so LibraryOptions never receives null
            // extras; the three flags default to false.
            if (bundle5 == null) {
               empty = Bundle.EMPTY;
            }
            else {
               empty = bundle5;
            }
            bundleable = new LibraryOptions(empty, boolean1, boolean2, boolean3);
            break;
         }
         case 0: {
            // The three offsets default to -9223372036854775807L and the two speeds to
            // -3.4028235E38f (the negative of Float.MAX_VALUE) when absent.
            bundleable = new LiveSettings(bundle.getLong(LiveSettings.KEY_TARGET_OFFSET, -9223372036854775807L), bundle.getLong(LiveSettings.KEY_MIN_OFFSET, -9223372036854775807L), bundle.getLong(LiveSettings.KEY_MAX_OFFSET, -9223372036854775807L), bundle.getFloat(LiveSettings.KEY_MIN_SPEED, -3.4028235E38f), bundle.getFloat(LiveSettings.KEY_MAX_SPEED, -3.4028235E38f));
            break;
         }
         default: {
            // Every type not matched above builds a MediaInfo; text fields come from
            // getCharSequence and stay null when their keys are missing.
            final MediaInfoBuilder builder = new MediaInfoBuilder();
            builder.title = bundle.getCharSequence(MediaInfo.KEY_TITLE);
            builder.artist = bundle.getCharSequence(MediaInfo.KEY_ARTIST);
            builder.album = bundle.getCharSequence(MediaInfo.KEY_ALBUM);
            builder.albumArtist = bundle.getCharSequence(MediaInfo.KEY_ALBUM_ARTIST);
            builder.displayTitle = bundle.getCharSequence(MediaInfo.KEY_DISPLAY_TITLE);
            builder.subtitle = bundle.getCharSequence(MediaInfo.KEY_SUBTITLE);
            builder.description = bundle.getCharSequence(MediaInfo.KEY_DESCRIPTION);
            // The artwork type is passed as null when its key is missing, rather than getInt's 0,
            // so a stored 0 can be told apart from no value.
            builder.setArtwork(bundle.getByteArray(MediaInfo.KEY_ARTWORK_DATA), bundle.containsKey(MediaInfo.KEY_ARTWORK_TYPE) ? Integer.valueOf(bundle.getInt(MediaInfo.KEY_ARTWORK_TYPE)) : null);
            builder.artworkUri = (Uri)bundle.getParcelable(MediaInfo.KEY_ARTWORK_URI);
            builder.writer = bundle.getCharSequence(MediaInfo.KEY_WRITER);
            builder.composer = bundle.getCharSequence(MediaInfo.KEY_COMPOSER);
            builder.conductor = bundle.getCharSequence(MediaInfo.KEY_CONDUCTOR);
            builder.genre = bundle.getCharSequence(MediaInfo.KEY_GENRE);
            builder.compilation = bundle.getCharSequence(MediaInfo.KEY_COMPILATION);
            builder.station = bundle.getCharSequence(MediaInfo.KEY_STATION);
            builder.extras = bundle.getBundle(MediaInfo.KEY_EXTRAS);
            // A rating is decoded only when its key is present and holds a non-null bundle;
            // otherwise the builder keeps its existing value.
            if (bundle.containsKey(MediaInfo.KEY_USER_RATING)) {
               final Bundle bundle6 = bundle.getBundle(MediaInfo.KEY_USER_RATING);
               if (bundle6 != null) {
                  builder.userRating = (RatingValue)RatingValue.CREATOR.fromBundle(bundle6);
               }
            }
            if (bundle.containsKey(MediaInfo.KEY_OVERALL_RATING)) {
               final Bundle bundle7 = bundle.getBundle(MediaInfo.KEY_OVERALL_RATING);
               if (bundle7 != null) {
                  builder.overallRating = (RatingValue)RatingValue.CREATOR.fromBundle(bundle7);
               }
            }
            // The containsKey guards matter because getInt and getBoolean return 0 or false for
            // missing keys, which would otherwise overwrite the builder's fields.
            if (bundle.containsKey(MediaInfo.KEY_TRACK_NUMBER)) {
               builder.trackNumber = bundle.getInt(MediaInfo.KEY_TRACK_NUMBER);
            }
            if (bundle.containsKey(MediaInfo.KEY_TRACK_COUNT)) {
               builder.trackCount = bundle.getInt(MediaInfo.KEY_TRACK_COUNT);
            }
            if (bundle.containsKey(MediaInfo.KEY_FOLDER_TYPE)) {
               builder.folderType = bundle.getInt(MediaInfo.KEY_FOLDER_TYPE);
            }
            if (bundle.containsKey(MediaInfo.KEY_BROWSABLE)) {
               builder.browsable = bundle.getBoolean(MediaInfo.KEY_BROWSABLE);
            }
            if (bundle.containsKey(MediaInfo.KEY_PLAYABLE)) {
               builder.playable = bundle.getBoolean(MediaInfo.KEY_PLAYABLE);
            }
            if (bundle.containsKey(MediaInfo.KEY_RECORDING_YEAR)) {
               builder.recordingYear = bundle.getInt(MediaInfo.KEY_RECORDING_YEAR);
            }
            if (bundle.containsKey(MediaInfo.KEY_RECORDING_MONTH)) {
               builder.recordingMonth = bundle.getInt(MediaInfo.KEY_RECORDING_MONTH);
            }
            if (bundle.containsKey(MediaInfo.KEY_RECORDING_DAY)) {
               builder.recordingDay = bundle.getInt(MediaInfo.KEY_RECORDING_DAY);
            }
            if (bundle.containsKey(MediaInfo.KEY_RELEASE_YEAR)) {
               builder.releaseYear = bundle.getInt(MediaInfo.KEY_RELEASE_YEAR);
            }
            if (bundle.containsKey(MediaInfo.KEY_RELEASE_MONTH)) {
               builder.releaseMonth = bundle.getInt(MediaInfo.KEY_RELEASE_MONTH);
            }
            if (bundle.containsKey(MediaInfo.KEY_RELEASE_DAY)) {
               builder.releaseDay = bundle.getInt(MediaInfo.KEY_RELEASE_DAY);
            }
            if (bundle.containsKey(MediaInfo.KEY_DISC_NUMBER)) {
               builder.discNumber = bundle.getInt(MediaInfo.KEY_DISC_NUMBER);
            }
            if (bundle.containsKey(MediaInfo.KEY_DISC_COUNT)) {
               builder.discCount = bundle.getInt(MediaInfo.KEY_DISC_COUNT);
            }
            if (bundle.containsKey(MediaInfo.KEY_MEDIA_TYPE)) {
               builder.mediaType = bundle.getInt(MediaInfo.KEY_MEDIA_TYPE);
            }
            bundleable = new MediaInfo(builder);
            break;
         }
      }
      return bundleable;
   }
   
   @Override
   public void handleCall(final ControllerCallback callback, final int n) throws RemoteException {
      // Types 6 and 7 only null-check the callback and send nothing; every other type sends n
      // through sendResult, which may throw RemoteException.
      switch (this.type) {
         case 7: {
            callback.getClass();
            return;
         }
         case 6: {
            callback.getClass();
            return;
         }
         default: {
            callback.sendResult(n);
            break;
         }
      }
   }
   
   @Override
   public Object produce(final SessionHost host, final SessionController controller, final int n) {
      Object o;
      // Type 21 alone returns a value, after host.verifyController(controller), by wrapping a
      // CallResult built with -6; every other type null-checks host and then throws
      // ClassCastException.
      switch (this.type) {
         case 18: {
            host.getClass();
            throw new ClassCastException();
         }
         case 11: {
            host.getClass();
            throw new ClassCastException();
         }
         case 25: {
            host.getClass();
            throw new ClassCastException();
         }
         case 21: {
            host.verifyController(controller);
            final CallResult result = new CallResult(-6);
            o = new ReadyResult(result);
            break;
         }
         case 10: {
            host.getClass();
            throw new ClassCastException();
         }
         default: {
            host.getClass();
            throw new ClassCastException();
         }
      }
      return o;
   }
}
