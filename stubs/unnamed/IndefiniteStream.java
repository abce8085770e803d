package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/*
 * Stands in for BouncyCastle's indefinite-length input stream, which is not public there: contents
 * that end at two zero bytes. With eofOnTerminator the stream ends there; else the reader checks
 * for the end before each element.
 */
public final class IndefiniteStream extends LengthLimitedStream {
    public boolean eofOnTerminator = true;
    private int b1;
    private int b2;
    private boolean ended;

    public IndefiniteStream(InputStream in, int limit) throws IOException {
        super(in, limit);
        b1 = in.read();
        b2 = in.read();
        if (b2 < 0) {
            throw new EOFException();
        }
        checkForEnd();
    }

    public boolean checkForEnd() {
        if (!ended && eofOnTerminator && b1 == 0 && b2 == 0) {
            ended = true;
            setParentEofDetect();
        }
        return ended;
    }

    @Override
    public int read() throws IOException {
        if (checkForEnd()) {
            return -1;
        }
        int b = in.read();
        if (b < 0) {
            throw new EOFException();
        }
        int first = b1;
        b1 = b2;
        b2 = b;
        return first;
    }
}
