/*
 * Decodes an SMB2 create response body and keeps the file id, the last write time and the
 * end-of-file size. The latter two are also exposed as time and duration through ClockSource. Once
 * the response is received, prepare passes the file id on to a following request that takes one.
 * readBytesWireFormat walks any create contexts only to find where the body ends, and writing
 * emits no bytes.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

import jcifs.Configuration;
import jcifs.internal.CommonServerMessageBlockRequest;
import jcifs.internal.SMBProtocolDecodingException;
import jcifs.internal.smb2.RequestWithFileId;
import jcifs.internal.smb2.ServerMessageBlock2Response;
import jcifs.internal.smb2.create.CreateContextResponse;
import jcifs.internal.util.SMBUtil;
import jcifs.util.Hexdump;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Smb2CreateResponse extends ServerMessageBlock2Response implements ClockSource {
    public static final Logger LOG = LoggerFactory.getLogger(Smb2CreateResponse.class);
    /**
     * Filled from body bytes 48 to 51, read as an unsigned 32-bit value.
     */
    public long endOfFile;
    public long lastWriteTime;
    /**
     * Filled from the 16 bytes at body offset 64; all zeros until a response has been decoded.
     */
    public final byte[] fileId = new byte[16];
    public final String path;

    public Smb2CreateResponse(Configuration settings, String path) {
        super(settings);
        this.path = path;
    }

    @Override
    public final long getTime() {
        return lastWriteTime;
    }

    @Override
    public final long getDuration() {
        return this.endOfFile;
    }

    @Override
    public final void prepare(CommonServerMessageBlockRequest message) {
        // The file id is copied only after this response has been received, and only into requests
        // that carry one.
        if (isReceived() && message instanceof RequestWithFileId) {
            RequestWithFileId req = (RequestWithFileId) message;
            req.setFileId(fileId);
        }

        super.prepare(message);
    }

    @Override
    protected final int readBytesWireFormat(byte[] buffer, int sIndex) throws SMBProtocolDecodingException {
        // The body starts with a 2-byte structure size that must be 89; any other value rejects
        // the message.
        if (SMBUtil.readInt2(buffer, sIndex) != 89) {
            throw new SMBProtocolDecodingException("Structure size is not 89");
        }
        byte oplockLevel = buffer[sIndex + 2];
        byte responseFlags = buffer[sIndex + 3];
        // The fields at offsets 4, 8, 16, 32, 40 and 56 are read but not kept; offsets are fixed,
        // so skipping them changes nothing else.
        SMBUtil.readInt4(buffer, sIndex + 4);
        SMBUtil.readTime(buffer, sIndex + 8);
        SMBUtil.readTime(buffer, sIndex + 16);
        lastWriteTime = SMBUtil.readTime(buffer, sIndex + 24);
        SMBUtil.readTime(buffer, sIndex + 32);
        SMBUtil.readInt4(buffer, sIndex + 40);
        // Masking keeps the value unsigned: a raw read of -1 becomes 4294967295.
        this.endOfFile = (SMBUtil.readInt4(buffer, sIndex + 48) & 0xFFFFFFFFL);
        SMBUtil.readInt4(buffer, sIndex + 56);
        System.arraycopy(buffer, sIndex + 64, this.fileId, 0, 16);
        int createContextsOffset = SMBUtil.readInt4(buffer, sIndex + 80);
        int createContextsLength = SMBUtil.readInt4(buffer, sIndex + 84);
        // With no create contexts, the body counts as 88 bytes; otherwise end grows to cover the
        // farthest context byte.
        int end = sIndex + 88;
        if (createContextsOffset > 0 && createContextsLength > 0) {
            List entryList = new LinkedList();
            // context offsets are relative to the start of the message header
            int entryIndex = getHeaderStart() + createContextsOffset;

            int nextOffset;
            // Each context header gives the offset of the next context relative to this one, with
            // 0 marking the last. Its name and data offsets are also relative to the context
            // start.
            do {
                nextOffset = SMBUtil.readInt4(buffer, entryIndex);
                int nameOff = SMBUtil.readInt2(buffer, entryIndex + 4);
                int nameLen = SMBUtil.readInt2(buffer, entryIndex + 6);
                int dataOffset = SMBUtil.readInt2(buffer, entryIndex + 10);
                int dataLength = SMBUtil.readInt4(buffer, entryIndex + 12);
                byte[] name = new byte[nameLen];
                int nameStart = nameOff + entryIndex;
                System.arraycopy(buffer, nameStart, name, 0, nameLen);
                // The context ends at the furthest of its 16-byte header, its name and its data.
                // For example, a context at 200 with a 4-byte name at +16 and 8 bytes of data at
                // +24 ends at 232.
                int endOfEntry = Math.max(Math.max(entryIndex + 16, nameStart + nameLen), dataOffset + entryIndex + dataLength);
                if (nextOffset > 0) {
                    entryIndex += nextOffset;
                }

                // end is the maximum over all contexts, so the returned length covers the farthest
                // byte used.
                end = Math.max(end, endOfEntry);
            } while (nextOffset > 0);

            CreateContextResponse[] entries = (CreateContextResponse[]) entryList.toArray(new CreateContextResponse[0]);
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("Opened " + this.path + ": " + Hexdump.toHexString(this.fileId, 0, this.fileId.length));
        }

        // Length consumed, counted from sIndex.
        return end - sIndex;
    }

    @Override
    protected final int writeBytesWireFormat(byte[] buffer, int bufferIndex) {
        return 0;
    }
}
