/*
 * Holds a media session's id, callback, pending intent, custom command buttons, two command sets,
 * extras and session state, and flattens them into an Android Bundle under short fixed keys. All
 * fields are final and set once in the constructor. toBundle delegates to toBundleWithTimeout with
 * the largest int as the timeout. The timeout is used only when the session state is turned into
 * its nested bundle, after that state is filtered by both command sets.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.media3.common.Player;
import androidx.media3.common.util.BundleCollectionUtil;
import androidx.media3.common.util.Util;
import androidx.media3.session.CommandButton;
import androidx.media3.session.SessionCommands;

import com.google.common.collect.ImmutableList;

/** Session information that can be stored in a {@link Bundle}. */
public final class SessionInfo implements Bundleable {

	/**
	 * Each key is an integer rendered in base 36: 0 to 9 give "0" to "9", 10 gives "a" and 11
	 * gives "b". Keys must stay distinct, since two fields sharing a key would overwrite each
	 * other in the Bundle.
	 */
	public static final String KEY_SESSION_ID;
	public static final String KEY_BINDER;
	public static final String KEY_PENDING_INTENT;
	public static final String KEY_PARCELABLES;
	public static final String KEY_PLAYER_STATE;
	public static final String KEY_LEFT_STATE;
	public static final String KEY_RIGHT_STATE;
	public static final String KEY_EXTRAS;
	public static final String KEY_SESSION_EXTRAS;
	public static final String KEY_STATE_BUNDLE;
	public static final String KEY_RESULT_CODE;
	public static final String KEY_RESERVED;

	public static final Log2 SUB_CHAR;

	public final int resultCode;

	public final MediaBrowserCallbackInterface callback;
	public final int sessionId;

	public final PendingIntent pendingIntent;
	public final ImmutableList<CommandButton> parcelables;
	public final SessionCommands stateProvider;
	public final Player.Commands leftState;
	public final Player.Commands rightState;
	public final Bundle extras;
	public final Bundle sessionExtras;
	public final SessionState stateBundler;

	static {
		// Ensures Util is initialized.
		int sdkInt = Util.SDK_INT;
		KEY_SESSION_ID = Integer.toString(0, 36);
		KEY_BINDER = Integer.toString(1, 36);
		KEY_PENDING_INTENT = Integer.toString(2, 36);
		KEY_PARCELABLES = Integer.toString(9, 36);
		KEY_PLAYER_STATE = Integer.toString(3, 36);
		KEY_LEFT_STATE = Integer.toString(4, 36);
		KEY_RIGHT_STATE = Integer.toString(5, 36);
		KEY_EXTRAS = Integer.toString(6, 36);
		KEY_SESSION_EXTRAS = Integer.toString(11, 36);
		KEY_STATE_BUNDLE = Integer.toString(7, 36);
		KEY_RESULT_CODE = Integer.toString(8, 36);
		KEY_RESERVED = Integer.toString(10, 36);
		SUB_CHAR = new Log2((byte) 26);
	}

	/**
	 * Parameter order differs from field names: sessionCommands is stored in leftState and
	 * playerCommands in rightState.
	 */
	public SessionInfo(
			final int sessionId,
			final int resultCode,
			final MediaBrowserCallbackInterface callback,
			final PendingIntent pendingIntent,
			final ImmutableList<CommandButton> parcelables,
			final SessionCommands stateProvider,
			final Player.Commands sessionCommands,
			final Player.Commands playerCommands,
			final Bundle extras,
			final Bundle sessionExtras,
			final SessionState stateBundler) {

		this.sessionId = sessionId;
		this.resultCode = resultCode;
		this.callback = callback;
		this.pendingIntent = pendingIntent;
		this.parcelables = parcelables;
		this.stateProvider = stateProvider;
		leftState = sessionCommands;
		rightState = playerCommands;
		this.extras = extras;
		this.sessionExtras = sessionExtras;
		this.stateBundler = stateBundler;
	}

	@Override
	public Bundle toBundle() {
		// Passes Integer.MAX_VALUE, the largest possible int, as the timeout.
		return toBundleWithTimeout(Integer.MAX_VALUE);
	}

	/**
	 * Creates a {@linkplain Bundle bundled} version of this instance.
	 *
	 * @param timeoutMs Passed on when bundling the state.
	 *
	 * @return The bundled instance.
	 */
	public Bundle toBundleWithTimeout(final int timeoutMs) {
		final Bundle bundle = new Bundle();
		bundle.putInt(KEY_SESSION_ID, sessionId);
		// The callback is stored as its IBinder rather than as an object.
		final IBinder binder = callback.asBinder();
		bundle.putBinder(KEY_BINDER, binder);
		bundle.putParcelable(KEY_PENDING_INTENT, pendingIntent);
		// An empty button list leaves KEY_PARCELABLES absent instead of storing an empty list.
		// Each button is converted with CommandButton.toBundle.
		if (!parcelables.isEmpty()) {
			bundle.putParcelableArrayList(KEY_PARCELABLES, BundleCollectionUtil.toBundleArrayList(parcelables, CommandButton::toBundle));
		}
		bundle.putBundle(KEY_PLAYER_STATE, stateProvider.toBundle());
		final Bundle leftBundle = leftState.toBundle();
		bundle.putBundle(KEY_LEFT_STATE, leftBundle);
		final Bundle rightBundle = rightState.toBundle();
		bundle.putBundle(KEY_RIGHT_STATE, rightBundle);
		bundle.putBundle(KEY_EXTRAS, extras);
		bundle.putBundle(KEY_SESSION_EXTRAS, sessionExtras);
		// ScalarMultiplier.combine builds one command set from both fields. The state is filtered
		// by it with two false flags and only then bundled under timeoutMs.
		final Player.Commands bothCommands = ScalarMultiplier.combine(leftState, rightState);
		final Bundle stateBundle = stateBundler
				.filter(bothCommands, false, false)
				.toLimitedBundle(timeoutMs);
		bundle.putBundle(KEY_STATE_BUNDLE, stateBundle);
		bundle.putInt(KEY_RESULT_CODE, resultCode);
		return bundle;
	}

}
