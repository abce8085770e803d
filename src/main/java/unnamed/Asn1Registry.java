/*
 * Builds two-way lookup tables between enumeration constants and ASN.1 object identifiers, and
 * checks raw ASN.1 encoded bytes before handing them to Bouncy Castle parsers. Each public pair of
 * maps is filled together: the Encodings map takes a constant to its identifier and the Decodings
 * map takes that identifier back, so the two stay inverse as long as entries are added in pairs.
 * The tables are filled once, when the class is initialized, and are then shared static state.
 * readObject relies on hasInvalidLength to reject input whose declared length does not match the
 * bytes that follow, and only then looks at the first byte to pick a parser.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import java.io.ByteArrayInputStream;
import java.util.HashMap;

/**
 * Holds mappings between Java enumerations
 * and ASN.1 object identifiers.
 */
public abstract class Asn1Registry {

    /**
     * Raw HashMap types carry no key or value types, so every lookup returns Object and callers
     * must cast; each Encodings field is keyed by constant and its Decodings partner is keyed by
     * ASN1ObjectIdentifier.
     */
    public static final HashMap ta2Encodings = new HashMap<>();
    public static final HashMap ta2Decodings = new HashMap<>();
    public static final HashMap rj1Encodings = new HashMap<>();
    public static final HashMap rj1Decodings = new HashMap<>();
    public static final HashMap ga2Encodings = new HashMap<>();
    public static final HashMap ga2Decodings = new HashMap<>();
    public static final HashMap am3Encodings = new HashMap<>();
    public static final HashMap am3Decodings = new HashMap<>();
    public static final HashMap pwEncodings  = new HashMap<>();
    public static final HashMap pwDecodings  = new HashMap<>();

    static {
        // Each put on an Encodings map assigns oid inline, so the Decodings put on the next line
        // reuses exactly the same identifier object and the two directions of a pair cannot drift
        // apart.
        ASN1ObjectIdentifier oid;

        // Static initializers run in textual order, so these pw tables are complete before the
        // second block starts filling the other tables.
        pwEncodings.put(pw.Y, oid = iv1.f);
        pwDecodings.put(oid, pw.Y);

        pwEncodings.put(pw.Z, oid = iv1.g);
        pwDecodings.put(oid, pw.Z);
        pwEncodings.put(pw.g2, oid = iv1.h);
        pwDecodings.put(oid, pw.g2);
        pwEncodings.put(pw.h2, oid = iv1.i);
        pwDecodings.put(oid, pw.h2);
        pwEncodings.put(pw.i2, oid = iv1.j);
        pwDecodings.put(oid, pw.i2);
        pwEncodings.put(pw.j2, oid = iv1.k);
        pwDecodings.put(oid, pw.j2);
        pwEncodings.put(pw.k2, oid = iv1.l);
        pwDecodings.put(oid, pw.k2);
        pwEncodings.put(pw.l2, oid = iv1.m);
        pwDecodings.put(oid, pw.l2);
        pwEncodings.put(pw.m2, oid = iv1.n);
        pwDecodings.put(oid, pw.m2);
        pwEncodings.put(pw.n2, oid = iv1.o);
        pwDecodings.put(oid, pw.n2);
        pwEncodings.put(pw.o2, oid = iv1.p);
        pwDecodings.put(oid, pw.o2);
        pwEncodings.put(pw.p2, oid = iv1.q);
        pwDecodings.put(oid, pw.p2);
        pwEncodings.put(pw.q2, oid = iv1.r);
        pwDecodings.put(oid, pw.q2);
        pwEncodings.put(pw.r2, oid = iv1.s);
        pwDecodings.put(oid, pw.r2);
        pwEncodings.put(pw.s2, oid = iv1.t);
        pwDecodings.put(oid, pw.s2);
        pwEncodings.put(pw.t2, oid = iv1.u);
        pwDecodings.put(oid, pw.t2);

    }

    static {
        HashMap mk3ToOid = new HashMap<>();
        HashMap oidToMk3 = new HashMap<>();
        HashMap jp2ToOid = new HashMap<>();
        HashMap oidToJp2 = new HashMap<>();
        HashMap a71ToOid = new HashMap<>();
        HashMap oidToA71 = new HashMap<>();
        HashMap gp2ToOid = new HashMap<>();
        HashMap oidToGp2 = new HashMap<>();
        HashMap oq3ToOid = new HashMap<>();
        HashMap oidToOq3 = new HashMap<>();
        HashMap yp1ToOid = new HashMap<>();
        HashMap oidToYp1 = new HashMap<>();
        HashMap id2ToOid = new HashMap<>();
        HashMap oidToId2 = new HashMap<>();
        HashMap o94ToOid = new HashMap<>();
        HashMap oidToO94 = new HashMap<>();
        HashMap kp2ToOid = new HashMap<>();
        HashMap oidToKp2 = new HashMap<>();
        ASN1ObjectIdentifier oid;

        mk3ToOid.put(mk3.d,  oid = cn.K0);
        mk3ToOid.put(mk3.q,  oid = cn.L0);
        mk3ToOid.put(mk3.x,  oid = cn.M0);
        mk3ToOid.put(mk3.y,  oid = cn.N0);
        mk3ToOid.put(mk3.X,  oid = cn.O0);
        mk3ToOid.put(mk3.Y,  oid = cn.P0);
        mk3ToOid.put(mk3.Z,  oid = cn.Q0);
        mk3ToOid.put(mk3.g2,  oid = cn.R0);
        mk3ToOid.put(mk3.h2,  oid = cn.S0);
        mk3ToOid.put(mk3.l2,  oid = cn.T0);
        mk3ToOid.put(mk3.m2,  oid = cn.U0);
        mk3ToOid.put(mk3.n2,  oid = cn.V0);
        mk3ToOid.put(mk3.i2,  oid = cn.W0);
        mk3ToOid.put(mk3.j2,  oid = cn.X0);
        mk3ToOid.put(mk3.k2,  oid = cn.Y0);
        mk3ToOid.put(mk3.o2,  oid = cn.Z0);
        mk3ToOid.put(mk3.p2,  oid = cn.a1);
        mk3ToOid.put(mk3.q2,  oid = cn.b1);

        oidToMk3.put(cn.K0, mk3.d);
        oidToMk3.put(cn.L0, mk3.q);
        oidToMk3.put(cn.M0, mk3.x);
        oidToMk3.put(cn.N0, mk3.y);
        oidToMk3.put(cn.O0, mk3.X);
        oidToMk3.put(cn.P0, mk3.Y);
        oidToMk3.put(cn.Q0, mk3.Z);
        oidToMk3.put(cn.R0, mk3.g2);
        oidToMk3.put(cn.S0, mk3.h2);
        oidToMk3.put(cn.T0, mk3.l2);
        oidToMk3.put(cn.U0, mk3.m2);
        oidToMk3.put(cn.V0, mk3.n2);
        oidToMk3.put(cn.W0, mk3.i2);
        oidToMk3.put(cn.X0, mk3.j2);
        oidToMk3.put(cn.Y0, mk3.k2);
        oidToMk3.put(cn.Z0, mk3.o2);
        oidToMk3.put(cn.a1, mk3.p2);
        oidToMk3.put(cn.b1, mk3.q2);

        jp2ToOid.put(jp2.d,  oid = cn.d1);
        jp2ToOid.put(jp2.q,  oid = cn.e1);
        jp2ToOid.put(jp2.x,  oid = cn.f1);
        jp2ToOid.put(jp2.y, oid = cn.h1);
        jp2ToOid.put(jp2.X, oid = cn.g1);
        jp2ToOid.put(jp2.Y, oid = cn.i1);

        oidToJp2.put(cn.d1, jp2.d);
        oidToJp2.put(cn.e1, jp2.q);
        oidToJp2.put(cn.f1, jp2.x);
        oidToJp2.put(cn.h1, jp2.y);
        oidToJp2.put(cn.g1, jp2.X);
        oidToJp2.put(cn.i1, jp2.Y);

        a71ToOid.put(a71.q, oid = cn.D0);
        a71ToOid.put(a71.x, oid = cn.E0);

        oidToA71.put(cn.D0, a71.q);
        oidToA71.put(cn.E0, a71.x);

        // further identifiers resolving to the same values
        oidToA71.put(cn.B0, a71.q);
        oidToA71.put(cn.C0, a71.x);

        ta2Encodings.put(ta2.q, oid = xo2.R0);
        ta2Decodings.put(oid, ta2.q);

        ta2Encodings.put(ta2.x, oid = xo2.S0);
        ta2Decodings.put(oid, ta2.x);

        ta2Encodings.put(ta2.y, oid = xo2.T0);
        ta2Decodings.put(oid, ta2.y);

        // Every rj1 entry is written to both public maps, so decoding any identifier listed here
        // returns the constant that encoded it.
        rj1Encodings.put(rj1.Y, oid = iv1.v);
        rj1Decodings.put(oid, rj1.Y);

        rj1Encodings.put(rj1.Z, oid = iv1.w);
        rj1Decodings.put(oid, rj1.Z);

        rj1Encodings.put(rj1.g2, oid = iv1.x);
        rj1Decodings.put(oid, rj1.g2);

        rj1Encodings.put(rj1.h2, oid = iv1.y);
        rj1Decodings.put(oid, rj1.h2);

        rj1Encodings.put(rj1.i2, oid = iv1.z);
        rj1Decodings.put(oid, rj1.i2);

        rj1Encodings.put(rj1.j2, oid = iv1.A);
        rj1Decodings.put(oid, rj1.j2);

        rj1Encodings.put(rj1.k2, oid = iv1.B);
        rj1Decodings.put(oid, rj1.k2);

        rj1Encodings.put(rj1.l2, oid = iv1.C);
        rj1Decodings.put(oid, rj1.l2);

        gp2ToOid.put(gp2.d, oid = cn.j1);
        gp2ToOid.put(gp2.q, oid = cn.k1);
        gp2ToOid.put(gp2.x, oid = cn.l1);
        gp2ToOid.put(gp2.y, oid = cn.m1);
        gp2ToOid.put(gp2.X, oid = cn.n1);
        gp2ToOid.put(gp2.Y, oid = cn.o1);

        oidToGp2.put(cn.j1, gp2.d);
        oidToGp2.put(cn.k1, gp2.q);
        oidToGp2.put(cn.l1, gp2.x);
        oidToGp2.put(cn.m1, gp2.y);
        oidToGp2.put(cn.n1, gp2.X);
        oidToGp2.put(cn.o1, gp2.Y);

        oq3ToOid.put(oq3.d, oid = cn.p1);
        oq3ToOid.put(oq3.q, oid = cn.q1);
        oq3ToOid.put(oq3.x, oid = cn.r1);
        oq3ToOid.put(oq3.y, oid = cn.s1);
        oq3ToOid.put(oq3.X, oid = cn.t1);
        oq3ToOid.put(oq3.Y, oid = cn.u1);

        oidToOq3.put(cn.p1, oq3.d);
        oidToOq3.put(cn.q1, oq3.q);
        oidToOq3.put(cn.r1, oq3.x);
        oidToOq3.put(cn.s1, oq3.y);
        oidToOq3.put(cn.t1, oq3.X);
        oidToOq3.put(cn.u1, oq3.Y);

        // The ga2 pairs follow the same inline pattern, taking their identifiers from xo2 rather
        // than iv1.
        ga2Encodings.put(ga2.d, oid = xo2.n0);
        ga2Decodings.put(oid, ga2.d);

        ga2Encodings.put(ga2.e, oid = xo2.o0);
        ga2Decodings.put(oid, ga2.e);

        ga2Encodings.put(ga2.f, oid = xo2.p0);
        ga2Decodings.put(oid, ga2.f);

        ga2Encodings.put(ga2.g, oid = xo2.q0);
        ga2Decodings.put(oid, ga2.g);

        ga2Encodings.put(ga2.h, oid = xo2.r0);
        ga2Decodings.put(oid, ga2.h);

        ga2Encodings.put(ga2.i, oid = xo2.s0);
        ga2Decodings.put(oid, ga2.i);

        // Here the identifier-to-constant map is filled before its inverse and the cn fields are
        // used directly instead of through oid; the pairs still match line by line.
        oidToYp1.put(cn.y1, yp1.x);
        oidToYp1.put(cn.z1, yp1.y);
        oidToYp1.put(cn.A1, yp1.X);

        yp1ToOid.put(yp1.x, cn.y1);
        yp1ToOid.put(yp1.y, cn.z1);
        yp1ToOid.put(yp1.X, cn.A1);

        // Neighbouring constants go in swapped (e before d, g before f and so on), but each
        // decoding entry inverts the encoding on the line above it, and HashMap lookups do not
        // depend on insertion order.
        am3Encodings.put(am3.e, oid = xo2.t0);
        am3Decodings.put(oid, am3.e);

        am3Encodings.put(am3.d, oid = xo2.u0);
        am3Decodings.put(oid, am3.d);

        am3Encodings.put(am3.g, oid = xo2.v0);
        am3Decodings.put(oid, am3.g);

        am3Encodings.put(am3.f, oid = xo2.w0);
        am3Decodings.put(oid, am3.f);

        am3Encodings.put(am3.i, oid = xo2.x0);
        am3Decodings.put(oid, am3.i);

        am3Encodings.put(am3.h, oid = xo2.y0);
        am3Decodings.put(oid, am3.h);

        am3Encodings.put(am3.k, oid = xo2.z0);
        am3Decodings.put(oid, am3.k);

        am3Encodings.put(am3.j, oid = xo2.A0);
        am3Decodings.put(oid, am3.j);

        am3Encodings.put(am3.m, oid = xo2.B0);
        am3Decodings.put(oid, am3.m);

        am3Encodings.put(am3.l, oid = xo2.C0);
        am3Decodings.put(oid, am3.l);

        am3Encodings.put(am3.o, oid = xo2.D0);
        am3Decodings.put(oid, am3.o);

        am3Encodings.put(am3.n, oid = xo2.E0);
        am3Decodings.put(oid, am3.n);

        am3Encodings.put(am3.q, oid = xo2.F0);
        am3Decodings.put(oid, am3.q);

        am3Encodings.put(am3.p, oid = xo2.G0);
        am3Decodings.put(oid, am3.p);

        am3Encodings.put(am3.s, oid = xo2.H0);
        am3Decodings.put(oid, am3.s);

        am3Encodings.put(am3.r, oid = xo2.I0);
        am3Decodings.put(oid, am3.r);

        am3Encodings.put(am3.u, oid = xo2.J0);
        am3Decodings.put(oid, am3.u);

        am3Encodings.put(am3.t, oid = xo2.K0);
        am3Decodings.put(oid, am3.t);

        am3Encodings.put(am3.w, oid = xo2.L0);
        am3Decodings.put(oid, am3.w);

        am3Encodings.put(am3.v, oid = xo2.M0);
        am3Decodings.put(oid, am3.v);

        am3Encodings.put(am3.y, oid = xo2.N0);
        am3Decodings.put(oid, am3.y);

        am3Encodings.put(am3.x, oid = xo2.O0);
        am3Decodings.put(oid, am3.x);

        am3Encodings.put(am3.A, oid = xo2.P0);
        am3Decodings.put(oid, am3.A);

        am3Encodings.put(am3.z, oid = xo2.Q0);
        am3Decodings.put(oid, am3.z);

        oidToId2.put(cn.B1, id2.d);
        oidToId2.put(cn.C1, id2.e);
        oidToId2.put(cn.D1, id2.f);
        oidToId2.put(cn.E1, id2.g);

        id2ToOid.put(id2.d, cn.B1);
        id2ToOid.put(id2.e, cn.C1);
        id2ToOid.put(id2.f, cn.D1);
        id2ToOid.put(id2.g, cn.E1);

        oidToO94.put(cn.F1, o94.g);
        oidToO94.put(cn.G1, o94.h);
        oidToO94.put(cn.H1, o94.i);
        oidToO94.put(cn.I1, o94.j);
        oidToO94.put(cn.J1, o94.k);
        oidToO94.put(cn.K1, o94.l);
        oidToO94.put(cn.L1, o94.m);
        oidToO94.put(cn.M1, o94.n);
        oidToO94.put(cn.N1, o94.o);
        oidToO94.put(cn.O1, o94.p);
        oidToO94.put(cn.P1, o94.q);
        oidToO94.put(cn.Q1, o94.r);
        oidToO94.put(cn.R1, o94.s);
        oidToO94.put(cn.S1, o94.t);
        oidToO94.put(cn.T1, o94.u);
        oidToO94.put(cn.U1, o94.v);
        oidToO94.put(cn.V1, o94.w);
        oidToO94.put(cn.W1, o94.x);
        oidToO94.put(cn.X1, o94.y);
        oidToO94.put(cn.Y1, o94.z);
        oidToO94.put(cn.Z1, o94.A);
        oidToO94.put(cn.a2, o94.B);
        oidToO94.put(cn.b2, o94.C);
        oidToO94.put(cn.c2, o94.D);
        oidToO94.put(cn.d2, o94.E);
        oidToO94.put(cn.e2, o94.F);
        oidToO94.put(cn.f2, o94.G);
        oidToO94.put(cn.g2, o94.H);
        oidToO94.put(cn.h2, o94.I);
        oidToO94.put(cn.i2, o94.J);
        oidToO94.put(cn.j2, o94.K);
        oidToO94.put(cn.k2, o94.L);
        oidToO94.put(cn.l2, o94.M);
        oidToO94.put(cn.m2, o94.N);
        oidToO94.put(cn.n2, o94.O);
        oidToO94.put(cn.o2, o94.P);
        oidToO94.put(cn.p2, o94.Q);
        oidToO94.put(cn.q2, o94.R);
        oidToO94.put(cn.r2, o94.S);
        oidToO94.put(cn.s2, o94.T);
        oidToO94.put(cn.t2, o94.U);
        oidToO94.put(cn.u2, o94.V);
        oidToO94.put(cn.v2, o94.W);
        oidToO94.put(cn.w2, o94.X);

        o94ToOid.put(o94.g, cn.F1);
        o94ToOid.put(o94.h, cn.G1);
        o94ToOid.put(o94.i, cn.H1);
        o94ToOid.put(o94.j, cn.I1);
        o94ToOid.put(o94.k, cn.J1);
        o94ToOid.put(o94.l, cn.K1);
        o94ToOid.put(o94.m, cn.L1);
        o94ToOid.put(o94.n, cn.M1);
        o94ToOid.put(o94.o, cn.N1);
        o94ToOid.put(o94.p, cn.O1);
        o94ToOid.put(o94.q, cn.P1);
        o94ToOid.put(o94.r, cn.Q1);
        o94ToOid.put(o94.s, cn.R1);
        o94ToOid.put(o94.t, cn.S1);
        o94ToOid.put(o94.u, cn.T1);
        o94ToOid.put(o94.v, cn.U1);
        o94ToOid.put(o94.w, cn.V1);
        o94ToOid.put(o94.x, cn.W1);
        o94ToOid.put(o94.y, cn.X1);
        o94ToOid.put(o94.z, cn.Y1);
        o94ToOid.put(o94.A, cn.Z1);
        o94ToOid.put(o94.B, cn.a2);
        o94ToOid.put(o94.C, cn.b2);
        o94ToOid.put(o94.D, cn.c2);
        o94ToOid.put(o94.E, cn.d2);
        o94ToOid.put(o94.F, cn.e2);
        o94ToOid.put(o94.G, cn.f2);
        o94ToOid.put(o94.H, cn.g2);
        o94ToOid.put(o94.I, cn.h2);
        o94ToOid.put(o94.J, cn.i2);
        o94ToOid.put(o94.K, cn.j2);
        o94ToOid.put(o94.L, cn.k2);
        o94ToOid.put(o94.M, cn.l2);
        o94ToOid.put(o94.N, cn.m2);
        o94ToOid.put(o94.O, cn.n2);
        o94ToOid.put(o94.P, cn.o2);
        o94ToOid.put(o94.Q, cn.p2);
        o94ToOid.put(o94.R, cn.q2);
        o94ToOid.put(o94.S, cn.r2);
        o94ToOid.put(o94.T, cn.s2);
        o94ToOid.put(o94.U, cn.t2);
        o94ToOid.put(o94.V, cn.u2);
        o94ToOid.put(o94.W, cn.v2);
        o94ToOid.put(o94.X, cn.w2);

        oidToKp2.put(cn.L3, kp2.c);
        oidToKp2.put(cn.M3, kp2.d);
        oidToKp2.put(cn.N3, kp2.e);
        kp2ToOid.put(kp2.c, cn.L3);
        kp2ToOid.put(kp2.d, cn.M3);
        kp2ToOid.put(kp2.e, cn.N3);

    }


    /**
     * Returns true when the length octets after the first byte do not describe exactly the bytes
     * left in the array, so truncated input and trailing bytes both count as invalid. Example:
     * {0x30, 0x03, a, b, c} reads length 3 with 3 bytes available and returns false; a sixth byte
     * makes available 4 and the result true.
     */
    public static boolean hasInvalidLength (final byte[] raw)
    {
        final ByteArrayInputStream stream = new ByteArrayInputStream(raw);
        // The first byte is consumed without being checked; only the length octets are examined
        // here.
        stream.read(); // first component
        // read returns -1 once the array is used up, so an empty or one-byte array yields -1 here;
        // with nothing left available is 0, -1 != 0, and such input is reported invalid.
        int length = stream.read();

        // end of input or short form: the byte itself is the length
        if (length < 0 || ((byte) length) >= 0)
            return length != stream.available();

        // Long form: the high bit is set and the low seven bits give the number of length bytes
        // that follow. Example: 0x82 gives 2, and the bytes 0x01 0x00 build tmp = (1 << 8) + 0 =
        // 256, which must equal the bytes remaining. For 0x80 the count is 0, tmp stays 0, and
        // input passes only when nothing follows.
        length &= 127;
        int tmp = 0;
        while (length-- != 0) tmp = (tmp << 8) + stream.read();
        // available is read after the length bytes have been consumed, so it counts only the
        // content bytes.
        return tmp != stream.available();
    }


    /**
     * Returns a parsed sequence or octet string, or null for input that fails the length check or
     * starts with another byte. Since hasInvalidLength reports empty and one-byte arrays as
     * invalid, raw[0] is only read from arrays of at least two bytes, such as {0x30, 0x00}.
     */
    public static ASN1Primitive readObject (final byte[] raw)
    {
        // convert only valid sequences or octet strings
        if (!hasInvalidLength(raw))
        {
            // Java bytes are signed and range from -128 to 127, so 0x30 and 0x04 compare directly
            // but 0x80 cannot be matched against this value.
            final byte tag = raw[0];
            switch (tag)
            {
                case 0x30: // sequence
                    // The length check has already matched the declared length to the array size
                    // before the whole encoding is parsed here.
                    return ASN1Sequence.getInstance(raw);
                case 0x04: // octet string
                    return ASN1OctetString.getInstance(raw);
            }
            // Masking with 0xFF turns the byte -128 into the int 128 so it can match 0x80; without
            // the mask the context-specific case would never be reached.
            switch (tag & 0xFF)
            {
                case 0x80: // context-specific tag [0] -> octet string
                    // The false argument reads the tagged object as implicitly tagged, so its
                    // contents are taken as the octet string's bytes rather than as a nested
                    // encoded object. A constructed [0] tag starts with 0xA0 and falls through to
                    // null.
                    return ASN1OctetString.getInstance(ASN1TaggedObject.getInstance(raw), false);
            }
        }
        // Reached for invalid lengths and for any first byte other than 0x30, 0x04 or 0x80, so
        // callers must handle null.
        return null;
    }


}
