package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

/*
 * Stands in for the player listener of media3's controller under the shrunk names that
 * ConsumerAction calls.
 */
public interface PlayerEventListener {
    void onItemChanged(MediaItem item, int reason);

    void onPositionChanged(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason);

    void onFlagChanged(int reason, boolean flag);
}
