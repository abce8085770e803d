package unnamed;

import android.os.Bundle;
import android.os.IInterface;

/**
 * The binder interface that hands a result code and its data back to the caller.
 */
public interface zu1 extends IInterface {
    String u = "android.support.v4.os.IResultReceiver";

    void S0(int code, Bundle bundle);
}
