/*
 * Extends sshj's SFTPClient with readLink, which only forwards to readlink and returns the link's
 * target text.
 */
package unnamed;

import java.io.IOException;

import net.schmizz.sshj.sftp.SFTPClient;
import net.schmizz.sshj.sftp.SFTPEngine;

public class SftpClient extends SFTPClient {
    public SftpClient(SFTPEngine engine) {
        super(engine);
    }

    public String readLink(String path) throws IOException {
        return readlink(path);
    }
}
