package unnamed;

import java.io.IOException;

public final class RawDataAtom extends AtomBase
{

    public byte[] data;

    @Override
    public final void readBody(RecordStream stream) throws IOException
    {
        super.readBody(stream);
        // Example: size 100 and headerSize 8 give a 68-byte data array.
        data = new byte[size - headerSize - 24];
        stream.skip(8);

        DataReader reader = (DataReader) stream.input;

        reader.readFully(data);

        // Skips headerSize bytes after the data, after the 8 skipped before it.
        stream.skip(super.headerSize);
    }
}
