/*
 * Thin subclass passing its object and byte type to LifecycleOwnerHolder.
 */
package unnamed;

public final class VideoOutputHolder extends LifecycleOwnerHolder {
  public VideoOutputHolder(Object video, byte type) {
    super(video, type);
  }
}
