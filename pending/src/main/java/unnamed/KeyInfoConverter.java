package unnamed;

import java.math.BigInteger;
import java.util.HashSet;

/**
 * Maps a key to a ve4 by its runtime class. The first matching instanceof wins, and an unknown
 * class is reported and gives null.
 */
public abstract class KeyInfoConverter {
	public static final HashSet knownOids;

	static {
		// The capacity of 5 matches the five parameter sets added below.
		HashSet hashSet = new HashSet(5);
		knownOids = hashSet;
		hashSet.add(lc0.s);
		knownOids.add(lc0.t);
		knownOids.add(lc0.u);
		knownOids.add(lc0.v);
		knownOids.add(lc0.w);
	}

	public static ve4 toKeyInfo(fi key) {
		if (key instanceof ya3) {
			ya3 params = (ya3) key;
			p9 algId = new p9(ly2.z, ie0.d);
			params.c(params.q);
			return new ve4(algId, new bb3(params.d, params.q));
		}
		if (key instanceof la2) {
			la2 params = (la2) key;
			return new ve4(new p9((e1) sr4.e.get((ga2) params.d)), params.getEncoded());
		}
		if (key instanceof ya2) {
			ya2 params = (ya2) key;
			return new ve4(new p9((e1) sr4.a.get((ta2) params.d)), bh0.u(params.q, params.x));
		}
		if (key instanceof rw) {
			rw params = (rw) key;
			return new ve4(new p9((e1) sr4.i.get((pw) params.d)), bh0.p(params.q));
		}
		if (key instanceof tj1) {
			tj1 params = (tj1) key;
			return new ve4(new p9((e1) sr4.c.get((rj1) params.d)), bh0.p(params.q));
		}
		if (key instanceof dm3) {
			dm3 params = (dm3) key;
			byte[] encoded = params.getEncoded();
			return new ve4(new p9((e1) sr4.g.get((am3) params.d)), encoded);
		}
		if (key instanceof qg0) {
			qg0 params = (qg0) key;
			ng0 domain = (ng0) params.d;
			lg0 domainParams = null;
			if (domain != null) {
				domainParams = new lg0(domain.q, domain.d, domain.c);
			}
			return new ve4(new p9(u15.Y1, domainParams), new w0(params.q));
		}
		if (key instanceof nw0) {
			nw0 params = (nw0) key;
			hw0 point = params.q;
			ov0 domain = params.d;
			n15 curveParams;
			if (domain == null) {
				curveParams = new n15();
			} else {
				if (domain instanceof uv0) {
					uv0 paramSetDomain = (uv0) domain;
					point.b();
					BigInteger x = point.b.f1();
					BigInteger y = point.e().f1();
					e1 paramSet = paramSetDomain.Z;
					hn1 keyParams = new hn1(paramSet, paramSetDomain.g2);
					int offset = 32;
					int length = 64;
					e1 algorithm;
					// Parameter sets in knownOids always take lc0.l with the 64-byte layout,
					// whatever the size of the coordinate.
					if (knownOids.contains(paramSet)) {
						algorithm = lc0.l;
					} else if (x.bitLength() > 256) {
						algorithm = ak3.f;
						length = 128;
						offset = 64;
					} else {
						algorithm = ak3.e;
					}
					// x fills the first half and y starts at offset. With length 64, x takes bytes
					// 0 to 31 and y takes bytes 32 to 63.
					byte[] keyBytes = new byte[length];
					int half = length / 2;
					writeFixedBigInteger(keyBytes, half, 0, x);
					writeFixedBigInteger(keyBytes, half, offset, y);
					return new ve4(new p9(algorithm, keyParams), new ke0(keyBytes));
				}
				if (domain instanceof ew0) {
					curveParams = new n15(((ew0) domain).Y);
				} else {
					p15 curve = new p15(domain.c, new r15(domain.q, false), domain.x, domain.y, bh0.p(domain.d));
					curveParams = new n15(curve);
				}
			}
			byte[] encoded = point.h(false);
			return new ve4(new p9(u15.t1, curveParams), encoded);
		}
		if (key instanceof t05) {
			return new ve4(new p9(fx0.b), bh0.p(((t05) key).d));
		}
		if (key instanceof r05) {
			return new ve4(new p9(fx0.a), bh0.p(((r05) key).d));
		}
		if (key instanceof cx0) {
			cx0 params = (cx0) key;
			return new ve4(new p9(fx0.d), params.getEncoded());
		}
		if (key instanceof zw0) {
			zw0 params = (zw0) key;
			return new ve4(new p9(fx0.c), params.getEncoded());
		}
		// One algorithm identifier is shared by the b42 and eq1 cases. b42 always encodes 1 before
		// its data, while eq1 encodes its own d.
		p9 algId = new p9(ly2.C0);
		ve4 info;
		if (key instanceof b42) {
			b42 params = (b42) key;
			info = new ve4(algId, bh0.u(bh0.o0(1), params.f()));
		} else if (key instanceof eq1) {
			eq1 params = (eq1) key;
			info = new ve4(algId, bh0.u(bh0.o0(params.d), params.q.f()));
		} else {
			info = null;
		}
		if (info != null) {
			return info;
		}
		ve4 treeInfo;
		if (key instanceof y25) {
			y25 params = (y25) key;
			byte[] first = bh0.p(params.X);
			byte[] second = bh0.p(params.y);
			byte[] encoded = params.getEncoded();
			// When the full encoding is longer than the two values together, the whole encoding is
			// stored under the at1 identifier. Otherwise the tree parameters and the two values
			// are stored separately.
			if (encoded.length > first.length + second.length) {
				treeInfo = new ve4(new p9(at1.g), encoded);
			} else {
				e1 algorithm = az2.c;
				int height = params.q.b;
				p9 digest = jr4.e(params.d);
				treeInfo = new ve4(new p9(algorithm, new b25(height, digest)), new w25(first, second));
			}
		} else if (key instanceof m25) {
			m25 params = (m25) key;
			byte[] first = bh0.p(params.X);
			byte[] second = bh0.p(params.y);
			byte[] encoded = params.getEncoded();
			if (encoded.length > first.length + second.length) {
				treeInfo = new ve4(new p9(at1.h), encoded);
			} else {
				e1 algorithm = az2.d;
				e25 treeParams = params.q;
				int height = treeParams.c;
				int layers = treeParams.d;
				p9 digest = jr4.e(params.d);
				treeInfo = new ve4(new p9(algorithm, new c25(height, layers, digest)), new r22(first, second));
			}
		} else {
			treeInfo = null;
		}
		if (treeInfo != null) {
			return treeInfo;
		}
		uy0.l("key parameters not recognized");
		return null;
	}

	// Writes the low size bytes of value at offset in little-endian order, zero-padded.
	public static void writeFixedBigInteger(byte[] out, int size, int offset, BigInteger value) {
		byte[] byteArray = value.toByteArray();
		if (byteArray.length < size) {
			byte[] padded = new byte[size];
			System.arraycopy(byteArray, 0, padded, size - byteArray.length, byteArray.length);
			byteArray = padded;
		}
		for (int index = 0; index != size; index++) {
			out[offset + index] = byteArray[byteArray.length - 1 - index];
		}
	}
}
