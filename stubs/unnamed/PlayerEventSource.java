package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

/*
 * Stands in for media3's PlayerInfo, which is not public there: what ConsumerAction's events read
 * of it.
 */
public final class PlayerEventSource {
    public MediaItem currentItem;
    public Player.PositionInfo oldPosition;
    public Player.PositionInfo newPosition;
    public boolean flag;
}
