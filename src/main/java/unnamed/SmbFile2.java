/*
 * Opens a file on an SMB share when it is constructed and keeps the returned file id and the
 * negotiated read and write size limits. readAll then sends read requests for that id and gathers
 * the data, and close sends an SMB2 Close for the same id. Every request goes through request(),
 * which uses the sendAndRead method inherited from the session message base and rethrows
 * IOException as SMBRuntimeException. The constructor's create must succeed before any other call
 * has a file id to use.
 */
package unnamed;

import com.hierynomus.msdtyp.AccessMask;
import com.hierynomus.mserref.NtStatus;
import com.hierynomus.mssmb2.SMB2CreateDisposition;
import com.hierynomus.mssmb2.SMB2FileId;
import com.hierynomus.mssmb2.SMB2ImpersonationLevel;
import com.hierynomus.mssmb2.SMB2PacketHeader;
import com.hierynomus.mssmb2.SMB2ShareAccess;
import com.hierynomus.mssmb2.messages.SMB2Close;
import com.hierynomus.mssmb2.messages.SMB2CreateRequest;
import com.hierynomus.mssmb2.messages.SMB2CreateResponse;
import com.hierynomus.mssmb2.messages.SMB2ReadRequest;
import com.hierynomus.mssmb2.messages.SMB2ReadResponse;
import com.hierynomus.protocol.commons.EnumWithValue;
import com.hierynomus.smbj.SmbConfig;
import com.hierynomus.smbj.common.SMBRuntimeException;
import com.hierynomus.smbj.common.SmbPath;
import com.hierynomus.smbj.connection.Connection;
import com.hierynomus.smbj.session.Session;
import com.hierynomus.smbj.share.Share;
import com.hierynomus.smbj.share.TreeConnect;
import com.rapid7.helper.smbj.io.SMB2SessionMessage;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.EnumSet;

/*
SMB file descriptor.
*/
public final class SmbFile2 extends SMB2SessionMessage implements Closeable {

    public final Share share;
    public final SMB2FileId fileId;
    public final int maxReadSize;
    public final int maxWriteSize;

    public static final EnumSet successOrOverflowStatuses
            = EnumSet.of(NtStatus.STATUS_SUCCESS, NtStatus.STATUS_BUFFER_OVERFLOW);

    /**
     * End of file is listed as an acceptable read status, alongside success and overflow.
     */
    public static final EnumSet readSuccessStatuses
            = EnumSet.of(NtStatus.STATUS_SUCCESS, NtStatus.STATUS_BUFFER_OVERFLOW, NtStatus.STATUS_END_OF_FILE);

    public SmbFile2(Session ssh, Share share, String fileName) {
        super(ssh, (SmbConfig) share.getTreeConnect().getConfig());

        this.share = share;
        TreeConnect session = share.getTreeConnect();
        Connection connection = ssh.getConnection();
        // FILE_OPEN_IF opens the file if it exists and creates it otherwise. The request asks for
        // maximum allowed access, lets other openers read and write, and accepts only
        // STATUS_SUCCESS.
        this.fileId = ((SMB2CreateResponse) request(
                new SMB2CreateRequest(
                        connection.getNegotiatedProtocol().getDialect(),
                        ssh.getSessionId(),
                        session.getTreeId(),
                        SMB2ImpersonationLevel.Impersonation,
                        EnumSet.of(AccessMask.MAXIMUM_ALLOWED),
                        null,
                        EnumSet.of(SMB2ShareAccess.FILE_SHARE_READ, SMB2ShareAccess.FILE_SHARE_WRITE),
                        SMB2CreateDisposition.FILE_OPEN_IF,
                        null,
                        new SmbPath(share.getSmbPath(), fileName)),
                EnumSet.of(NtStatus.STATUS_SUCCESS)
        )).getFileId();
        SmbConfig treeConnect = (SmbConfig) session.getConfig();
        // Each limit is the smaller of the client buffer size and the server's negotiated maximum;
        // for example, a 1 MiB read buffer and a 64 KiB server maximum give 64 KiB.
        maxReadSize = Math.min(treeConnect.getReadBufferSize(), connection.getNegotiatedProtocol().getMaxReadSize());
        maxWriteSize = Math.min(treeConnect.getWriteBufferSize(), connection.getNegotiatedProtocol().getMaxWriteSize());
        int transactBufferSize = treeConnect.getTransactBufferSize();
        int maxTransactSize = connection.getNegotiatedProtocol().getMaxTransactSize();

    }

    /*
    Reads from offset 0, repeating while the server reports a buffer overflow.
    */
    public final byte[] readAll() {
        // The 4096-byte starting capacity grows as data is written.
        final ByteArrayOutputStream out = new ByteArrayOutputStream(4096);
        SMB2ReadResponse res;
        do {
            // Each request asks for up to maxWriteSize bytes at offset 0.
            res = (SMB2ReadResponse) request(new SMB2ReadRequest(
                    getDialect(), fileId, getSessionID(), share.getTreeConnect().getTreeId(), 0L, maxWriteSize), readSuccessStatuses);
            byte[] localBuf = res.getData();
            try {
                out.write(localBuf);
            } catch (IOException e) {
                throw new SMBRuntimeException(e);
            }
        } while (EnumWithValue.EnumUtils.valueOf(((SMB2PacketHeader) res.getHeader()).getStatusCode(), NtStatus.class, null).equals(NtStatus.STATUS_BUFFER_OVERFLOW));
        return out.toByteArray();
    }

    @Override
    public final void close() {
        request(new SMB2Close(getDialect(), getSessionID(), share.getTreeConnect().getTreeId(), fileId),
                EnumSet.of(NtStatus.STATUS_SUCCESS));
    }

    // A request and its reply, which must have one of the statuses; a failure to send or read is
    // unchecked, as smbj's are.
    private Object request(com.hierynomus.mssmb2.SMB2Packet packet, EnumSet statuses) {
        // Callers such as the constructor and close then need no throws clause.
        try {
            return sendAndRead(packet, statuses);
        } catch (IOException e) {
            throw new SMBRuntimeException(e);
        }
    }
}
