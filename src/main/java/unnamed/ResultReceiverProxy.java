package unnamed;

import android.os.Handler;
import android.support.v4.os.ResultReceiver;

/**
 * The receiver that a media browser client sends with a request, for its answer.
 */
public class ResultReceiverProxy extends ResultReceiver {
    public ResultReceiverProxy(Handler handler) {
        super(handler);
    }
}
