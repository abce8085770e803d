package unnamed;

import android.media.MediaCodecInfo;

/**
 * A source of MediaCodecInfo entries addressed by index from 0 to getCodecCount() - 1.
 */
public interface CodecSource {
  /**
   * @return the {@link MediaCodecInfo} at the given index in the list.
   */
  MediaCodecInfo getCodecInfo(int index);

  /**
   * Whether the given feature is a required component of the capabilities.
   *
   * @param feature A feature name.
   * @param codecCapabilities The capabilities to check.
   * @return Whether {@code feature} is a required component of the capabilities.
   * @see MediaCodecInfo.CodecCapabilities#isFeatureRequired(String)
   */
  boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities codecCapabilities);

  /**
   * Returns the number of codecs in the list.
   */
  int getCodecCount();

  /**
   * Whether this source can be queried; CodecList always returns true.
   */
  boolean isAvailable();

  /**
   * Whether the given feature is supported by the codec capabilities.
   *
   * @param feature A feature name.
   * @param mimeType The MIME type associated with the codec capabilities.
   * @param codecCapabilities The capabilities to check.
   * @return Whether {@code feature} is supported by the codec capabilities.
   * @see MediaCodecInfo.CodecCapabilities#isFeatureSupported(String)
   */
  boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities);

}
