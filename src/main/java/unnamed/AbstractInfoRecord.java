/*
 * Unmarshals an NDR share-info record in phased order. unmarshalEntity checks two level fields and
 * sets info to a fresh ShareInfo1Container or to null. unmarshalDeferrals later fills that
 * container from the stream, and the preamble phase reads nothing.
 */
package unnamed;

import java.io.IOException;
import java.rmi.UnmarshalException;

import com.rapid7.client.dcerpc.io.PacketInput;
import com.rapid7.client.dcerpc.io.ndr.Alignment;
import com.rapid7.client.dcerpc.io.ndr.Unmarshallable;
import com.rapid7.client.dcerpc.mssrvs.objects.ShareInfoContainer;

public abstract class AbstractInfoRecord implements Unmarshallable {
    public ShareInfoContainer.ShareInfo1Container info;

    @Override
    public final void unmarshalEntity(PacketInput stream) throws IOException {
        // Aligns to a four-byte boundary before the first int, because the level fields are
        // four-byte NDR values.
        stream.align(Alignment.FOUR);
        PacketInput reader = stream;
        int level1Value = reader.readInt();
        if (level1Value != 1) {
            String message = String.format("Expected info level %d, got: %d", 1, level1Value);
            throw new UnmarshalException(message);
        }
        int level2Value = reader.readInt();
        // Both ints must be 1, so for example 1 followed by 2 throws UnmarshalException.
        if (level2Value != level1Value) {
            String message = String.format("Expected info level %d to match enum level, got: %d", level1Value, level2Value);
            throw new UnmarshalException(message);
        }

        // A non-zero value means the info block follows.
        boolean isImplemented = reader.readInt() != 0;
        if (isImplemented) {
            info = new ShareInfoContainer.ShareInfo1Container();
        } else {
            info = null;
        }
    }

    @Override
    public final void unmarshalPreamble(PacketInput stream) {
    }

    @Override
    public final void unmarshalDeferrals(PacketInput stream) throws IOException {
        // A null info, left by a zero flag, means no deferred body is read.
        if (this.info != null) {
            stream.readUnmarshallable(this.info);
        }
    }
}
