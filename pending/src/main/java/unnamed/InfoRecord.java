package unnamed;

import java.nio.charset.StandardCharsets;

public final class InfoRecord extends SmbRequestBase implements SmbRequestPacket {
    public final byte type = (byte) 3;
    public byte flags;
    public int index;
    public final int size;
    public byte[] payload;
    public String name;

    public InfoRecord(SmbSettings smbSettings, byte[] payload) {
        super(smbSettings, 14);
        // Usable size is the smaller buffer minus 72, rounded down to a multiple of 8 by the & -8
        // mask; for example, a minimum of 1003 gives 931, which becomes 928.
        this.size = (Math.min(smbSettings.transactBufferSize, smbSettings.readBufferSize) - 72) & -8;
        this.payload = payload;
    }

    @Override
    public final void setPayload(byte[] payload) {
        this.payload = payload;
    }

    @Override
    public final int readFrom(byte[] buffer, int offset) {
        return 0;
    }

    @Override
    public final int size() {
        String name = this.name;
        // Two bytes per char, matching the UTF-16LE encoding in writeTo.
        int length = name != null ? name.length() * 2 : 0;
        return SmbPacket.alignSize(length + 96, 0);
    }

    @Override
    public final int writeTo(byte[] buffer, int offset) {
        ByteOrderUtil.writeUint16LE(33L, offset, buffer);
        buffer[offset + 2] = this.type;
        buffer[offset + 3] = this.flags;
        ByteOrderUtil.writeUint32LE(this.index, offset + 4, buffer);
        // Exactly 16 payload bytes are copied, so payload must hold at least 16.
        System.arraycopy(this.payload, 0, buffer, offset + 8, 16);
        int nameOffsetPos = offset + 24;
        int nameLengthPos = offset + 26;
        ByteOrderUtil.writeUint32LE(this.size, offset + 28, buffer);
        // the name follows the fixed 32-byte part
        int end = offset + 32;
        String str = this.name;
        if (str == null) {
            // A null name writes zero offset and length and appends nothing.
            ByteOrderUtil.writeUint16LE(0L, nameOffsetPos, buffer);
            ByteOrderUtil.writeUint16LE(0L, nameLengthPos, buffer);
        } else {
            byte[] bytes = str.getBytes(StandardCharsets.UTF_16LE);
            // The name offset is measured from headerStart, not from offset.
            ByteOrderUtil.writeUint16LE(end - headerStart, nameOffsetPos, buffer);
            ByteOrderUtil.writeUint16LE(bytes.length, nameLengthPos, buffer);
            System.arraycopy(bytes, 0, buffer, end, bytes.length);
            end += bytes.length;
        }
        // Bytes written: the 32-byte fixed part plus the encoded name.
        return end - offset;
    }

    @Override
    public final SmbBaseResponse createHandler(SmbContext context) {
        return new InfoRecordResponse(context.getConfig(), this.type);
    }
}
