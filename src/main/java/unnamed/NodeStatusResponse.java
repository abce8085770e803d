/*
 * Parses the entry list of a NetBIOS node-status reply: a count byte, then 18-byte name records,
 * then the MAC address. Each record becomes a NetbiosAddress. The first record whose type and name
 * match the queried header is marked resolved and stored as that entry. A bad index or lengths
 * that do not fit leave an empty entries array and a return value of 0.
 */
package unnamed;

public final class NodeStatusResponse extends NameServicePacket {
    public NetbiosAddress header;
    public NetbiosAddress[] entries;
    public int entryCount;
    public byte[] macBytes;

    @Override
    public final int parseEntries(byte[] buffer, int bufferIndex) {
        if (bufferIndex < 0 || bufferIndex >= buffer.length) {
            return clearEntries();
        }
        this.entryCount = buffer[bufferIndex] & 0xFF;
        // Each record holds 15 name bytes, the type at offset 15, a flags byte at 16 and one more
        // byte, so 3 entries take 54 bytes.
        int namesLength = this.entryCount * 18;
        // dataLength counts the count byte, the records and the trailing bytes. With dataLength 61
        // and 3 entries, macSize is 61 − 54 − 1 = 6.
        int macSize = this.dataLength - namesLength - 1;
        int start = bufferIndex + 1;
        int available = buffer.length - start;
        // The records and 6 MAC bytes must fit after the count byte, and macSize must fit after
        // the records.
        if (namesLength > available - 6 || macSize < 0 || macSize > available - namesLength) {
            return clearEntries();
        }

        // macBytes must already hold at least 6 bytes; they are taken from just after the last
        // record.
        System.arraycopy(buffer, namesLength + start, this.macBytes, 0, 6);
        this.entries = new NetbiosAddress[this.entryCount];
        String domain = this.header.hostName.scope;

        int nameLimit = start;
        boolean isRequesting =  false;

        for (int k = 0; k < this.entryCount; k++) {
            int i;

            // names are padded with spaces up to 15 bytes
            for (i = nameLimit + 14; i >= nameLimit && buffer[i] == 32; i--) {
            }

            NetbiosConfig config = this.config;

            // Takes the bytes up to the last non-space. A name "PC" padded with 13 spaces gives
            // length 2, and an all-space name gives length 0.
            String name = TextCodec.decode(buffer,  nameLimit,  i - nameLimit + 1,  config);
            int node_type = buffer[nameLimit + 15] & 0xFF;
            byte ginfo_flags = buffer[nameLimit + 16];


            // A placeholder header matches any name of the same type. Once a record matches,
            // isRequesting stays true, so later records with the same name get their own
            // addresses.
            if (!isRequesting && this.header.hostName.type == node_type && (this.header.hostName.isPlaceholder() || this.header.hostName.name.equals(name))) {

                if (this.header.hostName.isPlaceholder()) {
                    this.header.hostName = new NetbiosName(config,  name,  node_type,  domain);
                }

                this.header.resolved = true;
                isRequesting = true;

                this.entries[k] = this.header;
            } else {
                // Records that do not match share the header's network address.
                this.entries[k] = new NetbiosAddress(new NetbiosName(config,  name,  node_type,  domain),  this.header.address , 0 );
            }
            nameLimit += 18;
        }

        System.arraycopy(buffer,  nameLimit, new byte[macSize], 0, macSize);
        // Counts the bytes consumed from bufferIndex: 1 + 18 × entryCount + macSize. The example
        // above gives 1 + 54 + 6 = 61.
        return nameLimit + macSize - bufferIndex;
    }

    private int clearEntries() {
        this.entryCount = 0;
        this.entries = new NetbiosAddress[0];
        return 0;
    }

    @Override
    public final String toString() {
        return "NodeStatusResponse[" + super.toString() + "]";
    }

    public NodeStatusResponse(NetbiosConfig config) {
        super(config);
    }
}
