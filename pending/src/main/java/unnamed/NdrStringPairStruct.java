package unnamed;

import jcifs.dcerpc.ndr.NdrException;

/**
 * Two strings and a flags word. Each string is present only when its pointer word is nonzero.
 */
public final class NdrStringPairStruct extends CodecBase {

    public String firstString;
    public int flags;
    public String secondString;

    @Override
    public final void decodeNdr(ir2 buffer) throws NdrException {
        buffer.b(4);
        int ofs1 = buffer.c();
        flags = buffer.c();
        int ofs2 = buffer.c();
        // A zero first or third word leaves that string unset, and it is not read.
        if (ofs1 != 0) {
            buffer = buffer.e;
            firstString = buffer.f();
        }
        if (ofs2 != 0) {
            secondString = buffer.e.f();
        }
    }

    @Override
    public final void encodeNdr(ir2 buffer) {
        buffer.b(4);
        buffer.i(firstString);
        buffer.h(flags);
        buffer.i(secondString);
        // The string bodies follow the three fixed words, in the same order the decoder reads them
        // back.
        if (firstString != null) {
            buffer = buffer.e;
            buffer.l(firstString);
        }
        if (secondString != null) {
            buffer.e.l(secondString);
        }
    }
}
