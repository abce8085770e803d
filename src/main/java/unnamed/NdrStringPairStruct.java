/*
 * Marshals two optional strings around an int flags field in NDR form. Each string appears as a
 * 4-byte referent in the fixed part, and its content, when present, follows in a deferred buffer.
 */
package unnamed;

import jcifs.dcerpc.ndr.NdrBuffer;
import jcifs.dcerpc.ndr.NdrException;
import jcifs.dcerpc.ndr.NdrObject;

public final class NdrStringPairStruct extends NdrObject {

    public String firstString;
    public int flags;
    public String secondString;

    @Override
    public final void decode(NdrBuffer buffer) throws NdrException {
        buffer.align(4);
        // A zero referent marks a null string. The field then keeps whatever value it already had
        // instead of being cleared.
        int ofs1 = buffer.dec_ndr_long();
        flags = buffer.dec_ndr_long();
        int ofs2 = buffer.dec_ndr_long();
        if (ofs1 != 0) {
            // Reassigning buffer means the second string is read from the deferred part of this
            // deferred buffer when the first string is present, and from the top-level deferred
            // buffer otherwise.
            buffer = buffer.deferred;
            firstString = buffer.dec_ndr_string();
        }
        if (ofs2 != 0) {
            secondString = buffer.deferred.dec_ndr_string();
        }
    }

    @Override
    public final void encode(NdrBuffer buffer) {
        buffer.align(4);
        buffer.enc_ndr_referent(firstString, 1);
        buffer.enc_ndr_long(flags);
        buffer.enc_ndr_referent(secondString, 1);
        if (firstString != null) {
            // Moves through deferred buffers exactly as decode does, so both directions place the
            // second string at the same level.
            buffer = buffer.deferred;
            buffer.enc_ndr_string(firstString);
        }
        if (secondString != null) {
            buffer.deferred.enc_ndr_string(secondString);
        }
    }
}
