/*
 * Playback clock that advances from a base position with elapsed real time while running, scaled
 * by the current playback speed.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.util.Util;

public final class StandaloneClock implements PlaybackClock
{
	public long basePosition;
	public long startTimeMs;
	public boolean running;
	public PlaybackParameters parameters;

	public final void setBasePosition(long baseMs)
	{
		this.basePosition = baseMs;

		// Restarting the elapsed count here keeps time already run from being added on top of the
		// new base.
		if (this.running)
			this.startTimeMs = SystemClock.elapsedRealtime();
	}

	public final void start()
	{
		if (!this.running)
		{
			this.startTimeMs = SystemClock.elapsedRealtime();
			this.running = true;
		}
	}

	@Override
	public final PlaybackParameters getPlaybackParameters()
	{
		return this.parameters;
	}

	@Override
	public final void setPlaybackParameters(PlaybackParameters parameters)
	{
		// Freezing the current position first means that time before the change keeps the old
		// speed.
		if (this.running)
			this.setBasePosition(this.getPosition());

		this.parameters = parameters;
	}

	@Override
	public final long getPosition()
	{
		long basePosition = this.basePosition;

		if (this.running)
		{
			long elapsedTimeMs = SystemClock.elapsedRealtime() - this.startTimeMs;
			// parameters must already be set whenever the clock is running, since its speed is
			// read here.
			PlaybackParameters playbackParameters = this.parameters;

			long elapsedSpeedAdjustedMs;

			// At normal speed the milliseconds are converted directly. Any other speed uses
			// the parameters' scaling.
			if (playbackParameters.speed == 1.0F)
				elapsedSpeedAdjustedMs = Util.msToUs(elapsedTimeMs);
			else
				elapsedSpeedAdjustedMs = playbackParameters.getMediaTimeUsForPlayoutTimeMs(elapsedTimeMs);

			return basePosition + elapsedSpeedAdjustedMs;
		}
		else
			return basePosition;
	}
}
