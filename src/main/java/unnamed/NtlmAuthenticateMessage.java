package unnamed;

import com.hierynomus.ntlm.messages.NtlmNegotiateFlag;
import com.hierynomus.ntlm.messages.NtlmPacket;
import com.hierynomus.protocol.commons.EnumWithValue;

public final class NtlmAuthenticateMessage extends NtlmPacket {
    public static final byte[] EMPTY = new byte[0];
    public byte[] micBytes;
    public final long flags;
    public final byte[] domainBytes;
    public final byte[] userBytes;
    public final byte[] workstationBytes;
    public final byte[] lmResponse;
    public final byte[] ntResponse;
    public final byte[] sessionKey;
    public final boolean hasVersion;

    public NtlmAuthenticateMessage(final  byte[] lmResponse, final  byte[] ntResponse, final  String domain, final  String user, final  byte[] sessionKey, final  long flags, final  boolean hasVersion) {
        this.lmResponse = lmResponse;
        this.ntResponse = ntResponse;
        this.domainBytes = ((domain != null) ? domain.getBytes( Encodings.UNICODE) : NtlmAuthenticateMessage.EMPTY);
        this.userBytes = ((user != null) ? user.getBytes( Encodings.UNICODE) : NtlmAuthenticateMessage.EMPTY);
        this.workstationBytes = NtlmAuthenticateMessage.EMPTY;
        this.sessionKey = sessionKey;
        this.flags = flags;
        this.hasVersion = hasVersion;

    }

    // Writes length, maximum length and offset of one payload field; returns the next offset.
    public static int writePayload(final KeyIvParams buffer, final byte[] array, final int n) {

        byte[] ptr = ((array != null) ? array : NtlmAuthenticateMessage.EMPTY);
        buffer.writeShort(ptr.length);
        buffer.writeShort(ptr.length);
        buffer.writeInt(n);
        return n + ptr.length;
    }

    public final void writeTo(final KeyIvParams buffer) {

        buffer.writeString("NTLMSSP\u0000", Charsets.ASCII);
        buffer.writeInt(3L);
        int i = hasVersion ? 80 : 64;
        final long flags = this.flags;
        if (EnumWithValue.EnumUtils.isSet(flags, NtlmNegotiateFlag.NTLMSSP_NEGOTIATE_VERSION)) {
            i += 8;
        }
        int n = writePayload(buffer, lmResponse, i);
        n = writePayload(buffer, ntResponse, n);
        n = writePayload(buffer, userBytes, n);
        n = writePayload(buffer, domainBytes, n);
        n = writePayload(buffer, workstationBytes, n);
        if(EnumWithValue.EnumUtils.isSet(flags, NtlmNegotiateFlag.NTLMSSP_NEGOTIATE_KEY_EXCH)) {
            writePayload(buffer, sessionKey, n);
        }else {
            writePayload(buffer, NtlmAuthenticateMessage.EMPTY, n);
        }
        buffer.writeInt(flags);

        if (EnumWithValue.EnumUtils.isSet(flags, NtlmNegotiateFlag.NTLMSSP_NEGOTIATE_VERSION)) {
            // version structure: 6.1, build 7600, revision 15
            final KeyIvParams version = new KeyIvParams();
            version.writeByte((byte) 6);
            version.writeByte((byte) 1);
            version.writeShort(7600);
            version.writeBytes(new byte[] { 0, 0, 0 }, 0+3);
            version.writeByte((byte) 15);
            final byte[] b2 = version.toByteArray();
            buffer.writeBytes(b2, b2.length);
        }
    }


}
