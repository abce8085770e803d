/*
 * Holds the seven values a media3 controller is built from: context, session token, connection
 * hints, listener, looper, future and bitmap loader. The constructor only stores each argument in
 * the final field of the same name, so none can change afterwards.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

/** A media3 controller as the notification manager builds it for a session. */
public final class ef2 {
    public final Context context;
    public final o04 token;
    public final Bundle connectionHints;
    public final th2 listener;
    public final Looper looper;
    public final of2 future;
    public final uk0 bitmapLoader;

    public ef2(Context context, o04 token, Bundle connectionHints, th2 listener, Looper looper, of2 future, uk0 bitmapLoader) {
        this.context = context;
        this.token = token;
        this.connectionHints = connectionHints;
        this.listener = listener;
        this.looper = looper;
        this.future = future;
        this.bitmapLoader = bitmapLoader;
    }
}
