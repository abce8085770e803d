package unnamed;

/*
 * Stands in for jcifs's NetBIOS name service packet, which is not public there: the configuration,
 * the length of a record's data, and the reading of that data, which each packet kind does.
 */
public abstract class NameServicePacket {
    public final NetbiosConfig config;
    public int dataLength;

    public NameServicePacket(NetbiosConfig config) {
        this.config = config;
    }

    // Reads the record's data from buffer at bufferIndex, and gives the bytes read.
    public abstract int parseEntries(byte[] buffer, int bufferIndex);

    @Override
    public String toString() {
        return "dataLength=" + dataLength;
    }
}
