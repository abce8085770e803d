/*
 * Immutable description of one group of ads at a position in content: per-ad state and URI arrays,
 * per-ad durations, counts and a resume offset. getNextAdIndex walks the states array to find the
 * next ad whose state is 0 or 1. equals and hashCode use the same eight fields and compare arrays
 * by content. toBundle writes every field under a one-character key and CREATOR reads the same
 * keys back, so the two must be changed together.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;

public final class AdGroup implements Bundleable {

  public final long timeUs;

  public final int count;

  public final int removedCount;

  /**
   * Parallel to uris, because the constructor rejects arrays of different lengths. durationsUs is
   * not checked against either array.
   */
  public final int[] states;

  public final Uri[] uris;

  public final long[] durationsUs;

  public final long contentResumeOffsetUs;

  public final boolean isPlaceholder;

  /**
   * Constructs an ad group.
   *
   * @param timeUs See {@link #timeUs}.
   * @param count See {@link #count}.
   * @param removedCount See {@link #removedCount}.
   * @param states See {@link #states}.
   * @param uris See {@link #uris}.
   * @param durationsUs See {@link #durationsUs}.
   * @param contentResumeOffsetUs See {@link #contentResumeOffsetUs}.
   * @param isPlaceholder See {@link #isPlaceholder}.
   */
  public AdGroup(
      long timeUs,
      int count,
      int removedCount,
      int[] states,
      Uri[] uris,
      long[] durationsUs,
      long contentResumeOffsetUs,
      boolean isPlaceholder) {
    // Throws when states and uris differ in length, so an index that is valid for one array is
    // valid for the other.
    Checks.checkArgument(states.length == uris.length);
    this.timeUs = timeUs;
    this.count = count;
    this.removedCount = removedCount;
    // The arrays are kept by reference and are not copied.
    this.states = states;
    this.uris = uris;
    this.durationsUs = durationsUs;
    this.contentResumeOffsetUs = contentResumeOffsetUs;
    this.isPlaceholder = isPlaceholder;
  }

  /**
   * Returns the first index after {@code lastPlayedAdIndex} whose state is 0 or 1, or the length of
   * {@link #states} if there is none. For a placeholder group, returns {@code lastPlayedAdIndex + 1}.
   */
  public int getNextAdIndex(int lastPlayedAdIndex) {
    int nextAdIndex = lastPlayedAdIndex + 1;
    // A placeholder group skips the loop and returns lastPlayedAdIndex + 1, even when that is past
    // the end of the array. Example: with states {2, 3, 0} and lastPlayedAdIndex -1, indexes 0 and
    // 1 are skipped and index 2 has state 0, so the result is 2. With states {2, 3} the result is
    // also 2, the array length.
    while (nextAdIndex < states.length && !isPlaceholder) {
      int state = states[nextAdIndex];
      if (state == 0 || state == 1) {
        break;
      }
      nextAdIndex++;
    }
    return nextAdIndex;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AdGroup adGroup = (AdGroup) o;
    return timeUs == adGroup.timeUs
        && count == adGroup.count
        && removedCount == adGroup.removedCount
        && Arrays.equals(uris, adGroup.uris)
        && Arrays.equals(states, adGroup.states)
        && Arrays.equals(durationsUs, adGroup.durationsUs)
        && contentResumeOffsetUs == adGroup.contentResumeOffsetUs
        && isPlaceholder == adGroup.isPlaceholder;
  }

  @Override
  public int hashCode() {
    int result = count;
    result = 31 * result + removedCount;
    // Folds the 64-bit time into 32 bits by xor-ing its high and low halves. contentResumeOffsetUs
    // is folded the same way below.
    result = 31 * result + (int) (timeUs ^ (timeUs >>> 32));
    result = 31 * result + Arrays.hashCode(uris);
    result = 31 * result + Arrays.hashCode(states);
    result = 31 * result + Arrays.hashCode(durationsUs);
    result = 31 * result + (int) (contentResumeOffsetUs ^ (contentResumeOffsetUs >>> 32));
    result = 31 * result + (isPlaceholder ? 1 : 0);
    return result;
  }

  // Bundleable implementation
  static {
    // Reads a MediaUtil field so that class is initialized first.
    int sdkInt = MathUtil.SDK_INT;
  }

  /**
   * Integer.toString in radix 36 turns 0 to 7 into the one-character keys "0" to "7". Changing a
   * key stops bundles written with the old key from being read.
   */
  public static final String KEY_TIME_US = Integer.toString(0, Character.MAX_RADIX);
  public static final String KEY_COUNT = Integer.toString(1, Character.MAX_RADIX);
  public static final String KEY_URIS = Integer.toString(2, Character.MAX_RADIX);
  public static final String KEY_STATES = Integer.toString(3, Character.MAX_RADIX);
  public static final String KEY_DURATIONS_US = Integer.toString(4, Character.MAX_RADIX);
  public static final String KEY_CONTENT_RESUME_OFFSET_US =
      Integer.toString(5, Character.MAX_RADIX);
  public static final String KEY_IS_PLACEHOLDER = Integer.toString(6, Character.MAX_RADIX);
  public static final String KEY_REMOVED = Integer.toString(7, Character.MAX_RADIX);

  public static final BundleMapper CREATOR = bundle -> {
    ArrayList<Uri> uris = bundle.getParcelableArrayList(KEY_URIS);
    int[] states = bundle.getIntArray(KEY_STATES);
    long[] durationsUs = bundle.getLongArray(KEY_DURATIONS_US);
    // Absent keys fall back to defaults: count to -1, missing arrays to empty ones, the other
    // longs and ints to 0 and the flag to false. If all three arrays are absent, states and uris
    // are both empty, so the length check still passes.
    return new AdGroup(bundle.getLong(KEY_TIME_US), bundle.getInt(KEY_COUNT, -1), bundle.getInt(KEY_REMOVED),
        states == null ? new int[0] : states, uris == null ? new Uri[0] : uris.toArray(new Uri[0]),
        durationsUs == null ? new long[0] : durationsUs, bundle.getLong(KEY_CONTENT_RESUME_OFFSET_US),
        bundle.getBoolean(KEY_IS_PLACEHOLDER));
  };

  @Override
  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putLong(KEY_TIME_US, timeUs);
    bundle.putInt(KEY_COUNT, count);
    bundle.putInt(KEY_REMOVED, removedCount);
    // Uri is Parcelable, so the array is wrapped in an ArrayList to fit putParcelableArrayList.
    // CREATOR turns that list back into an array.
    bundle.putParcelableArrayList(KEY_URIS, new ArrayList<>(Arrays.asList(uris)));
    bundle.putIntArray(KEY_STATES, states);
    bundle.putLongArray(KEY_DURATIONS_US, durationsUs);
    bundle.putLong(KEY_CONTENT_RESUME_OFFSET_US, contentResumeOffsetUs);
    bundle.putBoolean(KEY_IS_PLACEHOLDER, isPlaceholder);
    return bundle;
  }
}
