package unnamed;

import com.hierynomus.smbj.common.SMBRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.EnumSet;

/*
SMB file descriptor.
*/
public final class SmbFile2 extends SmbRequester implements Closeable {

    public final SmbShare share;
    public final FileId fileId;
    public final int maxReadSize;
    public final int maxWriteSize;

    public static final EnumSet successOrOverflowStatuses
            = EnumSet.of(SmbStatus.STATUS_SUCCESS, SmbStatus.STATUS_BUFFER_OVERFLOW);

    /**
     * Passed as the accepted statuses for each read request in readAll.
     */
    public static final EnumSet readSuccessStatuses
            = EnumSet.of(SmbStatus.STATUS_SUCCESS, SmbStatus.STATUS_BUFFER_OVERFLOW, SmbStatus.STATUS_END_OF_FILE);

    public SmbFile2(SmbSession ssh, SmbShare share, String fileName) {
        super(ssh, (SmbConfig) share.treeConnect.config);

        this.share = share;
        TreeConnect session = share.treeConnect;
        SmbConnection connection = ssh.connection;
        // Opening accepts only STATUS_SUCCESS. The returned fileId identifies this handle for
        // every later read and for close.
        this.fileId = ((CreateResponse) request(
                new CreateRequest(
                        (SmbDialect) connection.protocol.negotiated.dialect,
                        ssh.sessionId,
                        session.treeId,
                        3,
                        EnumSet.of(AccessMask.MAXIMUM_ALLOWED),
                        null,
                        EnumSet.of(ShareAccess.FILE_SHARE_READ, ShareAccess.FILE_SHARE_WRITE),
                        4,
                        null,
                        new SmbPath(share.path, fileName)),
                EnumSet.of(SmbStatus.STATUS_SUCCESS)
        )).fileId;
        SmbConfig treeConnect = (SmbConfig) session.config;
        // Each limit is the smaller of the tree's config value and what the connection negotiated.
        maxReadSize = Math.min(treeConnect.readBufferSize, connection.protocol.negotiated.maxReadSize);
        maxWriteSize = Math.min(treeConnect.writeBufferSize, connection.protocol.negotiated.maxWriteSize);
        int transactBufferSize = treeConnect.transactBufferSize;
        int maxTransactSize = connection.protocol.negotiated.maxTransactSize;

    }

    /*
    Reads from offset 0, repeating while the server reports a buffer overflow.
    */
    public final byte[] readAll() {
        final ByteArrayOutputStream out = new ByteArrayOutputStream(4096);
        ReadResponse res;
        do {
            // Every request starts at offset 0 and asks for maxWriteSize bytes.
            res = (ReadResponse) request(new ReadRequest(
                    dialect, fileId, sessionId, share.treeConnect.treeId, 0L, maxWriteSize), readSuccessStatuses);
            byte[] localBuf = res.data;
            try {
                // IOException is wrapped in an unchecked SMBRuntimeException because readAll
                // declares no checked exceptions.
                out.write(localBuf);
            } catch (IOException e) {
                throw new SMBRuntimeException(e);
            }
        } while (SmbStatus.fromCode(((PacketHeader) res.header).statusCode).equals(SmbStatus.STATUS_BUFFER_OVERFLOW));
        return out.toByteArray();
    }

    @Override
    public final void close() {
        // The share closes the file by this handle's fileId.
        share.closeFile(fileId);
    }
}
