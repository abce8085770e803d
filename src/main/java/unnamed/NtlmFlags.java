/*
 * Holds NTLM negotiate flags: a per-instance flags value and a shared default mask built once at
 * class load.
 */
package unnamed;

import com.hierynomus.ntlm.messages.NtlmNegotiateFlag;
import com.hierynomus.ntlm.messages.NtlmPacket;
import com.hierynomus.protocol.commons.EnumWithValue;

import java.util.EnumSet;

public final class NtlmFlags extends NtlmPacket {
    public static final long defaultFlags;
    public long flags;

    static {
        NtlmNegotiateFlag[] others = {NtlmNegotiateFlag.NTLMSSP_NEGOTIATE_128, NtlmNegotiateFlag.NTLMSSP_NEGOTIATE_TARGET_INFO, NtlmNegotiateFlag.NTLMSSP_NEGOTIATE_EXTENDED_SESSIONSECURITY, NtlmNegotiateFlag.NTLMSSP_NEGOTIATE_SIGN, NtlmNegotiateFlag.NTLMSSP_NEGOTIATE_ALWAYS_SIGN, NtlmNegotiateFlag.NTLMSSP_NEGOTIATE_KEY_EXCH, NtlmNegotiateFlag.NTLMSSP_NEGOTIATE_NTLM, NtlmNegotiateFlag.NTLMSSP_REQUEST_TARGET, NtlmNegotiateFlag.NTLMSSP_NEGOTIATE_UNICODE};
        // EnumSet.of takes the first flag separately from the array, and toLong combines all ten
        // flags into one long mask.
        defaultFlags = EnumWithValue.EnumUtils.toLong(EnumSet.of(NtlmNegotiateFlag.NTLMSSP_NEGOTIATE_56, others));
    }
}
