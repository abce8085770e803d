package unnamed;

import android.os.RemoteException;

import com.dravenex.hfiles.provider.remote.ParcelableObject;
import com.dravenex.hfiles.provider.remote.RemoteServiceHolder;

import kotlin.jvm.functions.Function0;

/**
 * Gets an interface from the privileged process's root interface: the provider of the scheme that
 * target names (mode 0), or the POSIX attribute view of target (mode 1).
 */
public final class ServiceConnector implements Function0 {
    public final Object target;
    public final byte mode;

    public ServiceConnector(Object target, byte mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public Object invoke() {
        IRemoteFileService service = (IRemoteFileService) RemoteServiceHolder.INSTANCE.service.get();
        try {
            return mode == 0 ? service.getRemoteFileSystemProviderInterface((String) target)
                    : service.getRemotePosixFileAttributeViewInterface(new ParcelableObject(target));
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
