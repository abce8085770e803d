package unnamed;

import java.util.LinkedList;
import java.util.List;

import jcifs.internal.SMBProtocolDecodingException;

public final class Smb2CreateResponse extends SmbBaseResponse implements ClockSource {
    public static final Logger2 LOG = j92.b(Smb2CreateResponse.class);
    public long endOfFile;
    public long lastWriteTime;
    public final byte[] fileId = new byte[16];
    public final String path;

    public Smb2CreateResponse(SmbSettings settings, String path) {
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

    /**
     * Once this response has arrived, the next chained request is given the opened file id.
     */
    @Override
    public final void prepareNext(SmbMessage message) {
        if (this.received && message instanceof SmbRequestPacket) {
            SmbRequestPacket req = (SmbRequestPacket) message;
            req.setFileId(fileId);
        }

        super.prepareNext(message);
    }

    @Override
    public final int decodeResponse(byte[] buffer, int sIndex) throws SMBProtocolDecodingException {
        // The fixed body must declare structure size 89, or decoding stops with an exception.
        if (CodecBase.readUint16LE(buffer, sIndex) != 89) {
            throw new SMBProtocolDecodingException("Structure size is not 89");
        }
        byte oplockLevel = buffer[sIndex + 2];
        byte responseFlags = buffer[sIndex + 3];
        CodecBase.readInt32LE(buffer, sIndex + 4);
        CodecBase.readFileTime(buffer, sIndex + 8);
        CodecBase.readFileTime(buffer, sIndex + 16);
        // Only the third of the four file times, at offset 24, is kept.
        lastWriteTime = CodecBase.readFileTime(buffer, sIndex + 24);
        CodecBase.readFileTime(buffer, sIndex + 32);
        CodecBase.readUint32LE(buffer, sIndex + 40);
        this.endOfFile = CodecBase.readUint32LE(buffer, sIndex + 48);
        CodecBase.readInt32LE(buffer, sIndex + 56);
        // The 16-byte file id sits at body offset 64.
        System.arraycopy(buffer, sIndex + 64, this.fileId, 0, 16);
        int createContextsOffset = CodecBase.readInt32LE(buffer, sIndex + 80);
        int createContextsLength = CodecBase.readInt32LE(buffer, sIndex + 84);
        // With no create contexts, the decoded length is 88 bytes.
        int end = sIndex + 88;
        if (createContextsOffset > 0 && createContextsLength > 0) {
            List entryList = new LinkedList();
            // context offsets are relative to the start of the message header
            int entryIndex = headerStart + createContextsOffset;

            int nextOffset;
            // Each entry holds its next offset at 0, name offset and length at 4 and 6, and data
            // offset and length at 10 and 12. A next offset of 0 ends the chain.
            do {
                nextOffset = CodecBase.readInt32LE(buffer, entryIndex);
                int nameOff = CodecBase.readUint16LE(buffer, entryIndex + 4);
                int nameLen = CodecBase.readUint16LE(buffer, entryIndex + 6);
                int dataOffset = CodecBase.readUint16LE(buffer, entryIndex + 10);
                int dataLength = CodecBase.readInt32LE(buffer, entryIndex + 12);
                byte[] name = new byte[nameLen];
                int nameStart = nameOff + entryIndex;
                System.arraycopy(buffer, nameStart, name, 0, nameLen);
                // An entry ends at the furthest of its 16-byte header, its name and its data. Name
                // and data offsets count from the entry start.
                int endOfEntry = Math.max(Math.max(entryIndex + 16, nameStart + nameLen), dataOffset + entryIndex + dataLength);
                if (nextOffset > 0) {
                    entryIndex += nextOffset;
                }

                // end tracks the furthest byte of any entry. For example, an entry ending 40 bytes
                // past a 100-byte body grows the result to 140.
                end = Math.max(end, endOfEntry);
            } while (nextOffset > 0);

            DirectoryEntry[] entries = (DirectoryEntry[]) entryList.toArray(new DirectoryEntry[0]);
        }

        if (LOG.isLogging()) {
            LOG.log("Opened " + this.path + ": " + ByteFormat.toHex(this.fileId, 0, this.fileId.length));
        }

        // Returned length is measured from sIndex, never less than 88.
        return end - sIndex;
    }

    @Override
    public final int encodeBody(byte[] buffer, int bufferIndex) {
        // This response writes no body.
        return 0;
    }
}
