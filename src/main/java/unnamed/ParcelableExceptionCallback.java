/*
 * Binder interface that delivers one ParcelableException to an error handler.
 */
package unnamed;

import android.os.IInterface;

import com.dravenex.hfiles.provider.remote.ParcelableException;

public interface ParcelableExceptionCallback extends IInterface {

    void onError(ParcelableException exception);

}
