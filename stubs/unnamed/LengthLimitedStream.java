package unnamed;

import java.io.InputStream;

/*
 * Stands in for BouncyCastle's limited input stream, which is not public there: the stream that
 * holds an element's contents, and the limit on the lengths inside it.
 */
public abstract class LengthLimitedStream extends InputStream {
    public final InputStream in;
    public final int limit;

    public LengthLimitedStream(InputStream in, int limit) {
        this.in = in;
        this.limit = limit;
    }

    // At the end of these contents, the outer contents may end next.
    protected void setParentEofDetect() {
        if (in instanceof IndefiniteStream) {
            IndefiniteStream parent = (IndefiniteStream) in;
            parent.eofOnTerminator = true;
            parent.checkForEnd();
        }
    }
}
