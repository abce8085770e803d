package unnamed;

import java.io.IOException;

import com.rapid7.client.dcerpc.Header;
import com.rapid7.client.dcerpc.io.PacketInput;

public final class RawDataAtom extends Header
{

    public byte[] data;

    @Override
    public final void unmarshal(PacketInput stream) throws IOException
    {
        super.unmarshal(stream);
        // Example: a fragment of 100 bytes with 8 of authentication gives a 68-byte data array.
        data = new byte[getFragLength() - getAuthLength() - 24];
        stream.fullySkipBytes(8);

        PacketInput reader = stream;

        reader.readFully(data);

        // Skips the authentication bytes after the data, after the 8 skipped before it.
        stream.fullySkipBytes(getAuthLength());
    }
}
