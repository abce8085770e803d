/*
 * A ResultReceiver whose a() passes a result code and bundle straight to send(), delivered through
 * the handler given at construction.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Receives a result sent through ServiceCallbackStub.
 */
public class mi3 extends ResultReceiver {
    public mi3(Handler handler) {
        super(handler);
    }

    public void a(int code, Bundle bundle) {
        send(code, bundle);
    }
}
