package unnamed;

import com.hierynomus.mserref.NtStatus;
import com.hierynomus.mssmb2.SMBApiException;
import com.hierynomus.mssmb2.messages.SMB2ReadResponse;
import com.hierynomus.smbj.common.SMBRuntimeException;

import java.nio.ByteBuffer;

import kotlin.jvm.functions.Function1;

/**
 * The SMB read's mappers for the owner channel: kind 0 maps a failure as the channel does, kind 1
 * takes a READ reply's data as a chunk, empty at the end of the file.
 */
public final class ChannelFunction implements Function1 {
    public final RemoteFileChannel owner;
    public final byte kind;

    public ChannelFunction(RemoteFileChannel owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 0) {
            return value instanceof SMBRuntimeException ? owner.translateSmbException((SMBRuntimeException) value)
                    : value;
        }
        SMB2ReadResponse response = (SMB2ReadResponse) value;
        long status = response.getHeader().getStatusCode();
        if (status == NtStatus.STATUS_END_OF_FILE.getValue()) {
            return ByteBuffer.allocate(0);
        }
        if (!NtStatus.isSuccess(status)) {
            throw new SMBApiException(response.getHeader(), "Read failed for " + owner);
        }
        return ByteBuffer.wrap(response.getData(), 0, response.getDataLength());
    }
}
