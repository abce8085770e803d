/*
 * Clock contract: read and set playback parameters, and read the position.
 */
package unnamed;

import androidx.media3.common.PlaybackParameters;

public interface PlaybackClock
{
	PlaybackParameters getPlaybackParameters();

	void setPlaybackParameters(PlaybackParameters parameters);

	long getPosition();
}
