/*
 * Opens a file on an SFTP server by sending an OPEN request through the engine, then keeps the
 * returned handle bytes so the object can serve later requests for that file. newRequest is
 * overridden only to widen its access to public, and the engine is kept in a public field so
 * outside code can send requests of its own.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import net.schmizz.sshj.sftp.FileAttributes;
import net.schmizz.sshj.sftp.OpenMode;
import net.schmizz.sshj.sftp.PacketType;
import net.schmizz.sshj.sftp.RemoteFile;
import net.schmizz.sshj.sftp.Request;
import net.schmizz.sshj.sftp.SFTPEngine;

/**
 * An open SFTP file whose engine and requests RemoteFileChannel sends its own reads and writes
 * through.
 */
public final class SftpFileHandle extends RemoteFile {
    public final SFTPEngine requester;

    public SftpFileHandle(SFTPEngine requester, String path, byte[] handle) {
        super(requester, path, handle);
        this.requester = requester;
    }

    @Override
    public Request newRequest(PacketType type) {
        return super.newRequest(type);
    }

    public static SftpFileHandle open(SFTPEngine engine, String path, Set<OpenMode> modes, FileAttributes attributes)
            throws IOException {
        // The request carries the path in UTF-8, the open flags as a bitmask and the initial
        // attributes. A reply other than HANDLE, such as a status error, makes ensurePacketTypeIs
        // throw, and a wait past the engine's timeout also fails.
        byte[] handle = engine.request(engine.newRequest(PacketType.OPEN).putString(path, StandardCharsets.UTF_8)
                .putUInt32(OpenMode.toMask(modes)).putFileAttributes(attributes))
                .retrieve(engine.getTimeoutMs(), TimeUnit.MILLISECONDS)
                .ensurePacketTypeIs(PacketType.HANDLE).readBytes();
        return new SftpFileHandle(engine, path, handle);
    }
}
