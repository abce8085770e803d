package unnamed;

import java.io.IOException;
import java.rmi.UnmarshalException;

public abstract class AbstractInfoRecord implements Persistable {
    public InfoBlock info;

    @Override
    public final void readInfo(RecordStream stream) throws IOException {
        // The levels are four-byte ints, so the stream is aligned to a four-byte boundary before
        // the first one is read.
        stream.align(ByteWidth.FOUR);
        DataReader reader = (DataReader) stream.input;
        int level1Value = reader.readInt();
        if (level1Value != 1) {
            String message = String.format("Expected info level %d, got: %d", 1, level1Value);
            throw new UnmarshalException(message);
        }
        // The second level must repeat the first, so both values must be 1.
        int level2Value = reader.readInt();
        if (level2Value != level1Value) {
            String message = String.format("Expected info level %d to match enum level, got: %d", level1Value, level2Value);
            throw new UnmarshalException(message);
        }

        // A non-zero value means the info block follows.
        boolean isImplemented = reader.readInt() != 0;
        if (isImplemented) {
            info = new InfoBlock();
        } else {
            info = null;
        }
    }

    @Override
    public final void skipInfo(RecordStream stream) {
    }

    @Override
    public final void writeInfo(RecordStream stream) throws IOException {
        // A null info block, as left by a zero flag in readInfo, writes nothing.
        if (this.info != null) {
            stream.readEntity(this.info);
        }
    }
}
