/*
 * Wraps local file-system objects in remote stubs: three methods unwrap a ParcelableObject's
 * value, and the fourth finds a provider by scheme. A null obj or a null value throws
 * NullPointerException, and a value of the wrong type throws ClassCastException at the cast.
 */
package unnamed;

import com.dravenex.hfiles.provider.remote.ParcelableObject;

import java.util.ArrayList;
import java.util.Objects;

import java.nio.file.ProviderNotFoundException;

public class RemoteServiceFactory extends RemoteServiceBase {
    @Override
    public ParcelableExceptionCallback getRemoteFileSystemInterface(ParcelableObject obj) {
        obj.getClass();
        FileSystemBase fs = (FileSystemBase) Objects.requireNonNull(obj.value);
        return new RemoteFileSystemStub(fs);
    }

    @Override
    public RemoteFileService getRemoteFileSystemProviderInterface(String filesystemType) {
        filesystemType.getClass();
        ArrayList fileStores;
        // Only the copy is made under LOCK, so the search runs without holding the lock while
        // INSTALLED may change.
        synchronized (FileSystemProviders.LOCK) {
            fileStores = new ArrayList<>(FileSystemProviders.INSTALLED);
        }

        int iter = 0;
        int size = fileStores.size();

        while (iter < size) {
            DefaultProvider fileStore = (DefaultProvider) fileStores.get(iter);
            iter++;

            // The first provider for which me4.A1 returns true is wrapped; if none matches,
            // including when the list is empty, ProviderNotFoundException names the requested
            // type.
            if (!me4.A1(fileStore.scheme, filesystemType)) {
                continue;
            }

            return new RemoteFileServiceStub(fileStore);
        }

        throw new ProviderNotFoundException(filesystemType);
    }

    @Override
    public IRemotePosixFileAttributeView getRemotePosixFileAttributeViewInterface(ParcelableObject obj) {
        obj.getClass();
        PosixAttributeAccess posixFile = (PosixAttributeAccess) Objects.requireNonNull(obj.value);
        return new RemotePosixFileAttributeViewStub(posixFile);
    }

    @Override
    public IRemotePosixFileStore getRemotePosixFileStoreInterface(ParcelableObject obj) {
        obj.getClass();
        ServerEntry fileStore = (ServerEntry) Objects.requireNonNull(obj.value);
        return new RemotePosixFileStoreStub(fileStore);
    }
}
