package unnamed;

/*
 * Stands in for media3's internal playback info update of the player's internal thread, which is
 * not public there: what ActionTask's role reads of it.
 */
public final class PlaybackInfoUpdate {
    public PlaybackState playbackInfo;
    public int operationAcks;
    public boolean positionDiscontinuity;
    public int discontinuityReason;
    public boolean hasPlayWhenReadyChangeReason;
    public int playWhenReadyChangeReason;
}
