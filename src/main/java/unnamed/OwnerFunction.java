/*
 * Turns one SFTP response into a ByteBuffer. Any IOException on the way goes through the owner
 * channel's translation.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

import kotlin.jvm.functions.Function1;

import net.schmizz.sshj.sftp.PacketType;
import net.schmizz.sshj.sftp.Response;

/**
 * Kind 8 reads an SFTP READ reply as a chunk of the owner channel's file: its DATA, or an empty
 * chunk for an EOF status.
 */
public final class OwnerFunction implements Function1 {
    public final RemoteFileChannel owner;
    public final byte kind;

    public OwnerFunction(RemoteFileChannel owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        Response response = (Response) value;
        try {
            // A STATUS other than EOF makes ensureStatusIs throw, so only end of file yields the
            // empty buffer.
            if (response.getType() == PacketType.STATUS) {
                response.ensureStatusIs(Response.StatusCode.EOF);
                return ByteBuffer.allocate(0);
            }
            response.ensurePacketTypeIs(PacketType.DATA);
            // DATA carries a 32-bit length, then the bytes. wrap uses the array without copying,
            // starting at the read position, and slice makes that start index 0.
            int length = response.readUInt32AsInt();
            return ByteBuffer.wrap(response.array(), response.rpos(), length).slice();
        } catch (IOException e) {
            // Rethrows the translated exception unchecked, because Function1.invoke cannot declare
            // checked exceptions.
            throw sneakyThrow(owner.translateIoException(e));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
