/*
 * Builds the X.509 SubjectPublicKeyInfo for a Bouncy Castle public key parameter object, choosing
 * the algorithm identifier and the key-bit encoding for each key family. RSA, DSA, EC, GOST,
 * X25519, X448, Ed25519 and Ed448 get their standard identifiers. ML-DSA, ML-KEM, Classic
 * McEliece, FrodoKEM and SLH-DSA take theirs from Asn1Registry maps, and LMS, HSS, XMSS and
 * XMSS^MT use fixed OIDs. In the GOST branch, knownOids selects the algorithm and
 * writeFixedBigInteger lays out the point coordinates. The only state is the OID set, filled once
 * in the static block.
 */
package unnamed;

import java.io.IOException;
import java.math.BigInteger;
import java.util.HashSet;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.cryptopro.CryptoProObjectIdentifiers;
import org.bouncycastle.asn1.cryptopro.GOST3410PublicKeyAlgParameters;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.RSAPublicKey;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DSAParameter;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X962Parameters;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.x9.X9ECPoint;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.CMCEPublicKeyParameters;
import org.bouncycastle.crypto.params.DSAParameters;
import org.bouncycastle.crypto.params.DSAPublicKeyParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECGOST3410Parameters;
import org.bouncycastle.crypto.params.ECNamedDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.bouncycastle.crypto.params.Ed448PublicKeyParameters;
import org.bouncycastle.crypto.params.FrodoKEMPublicKeyParameters;
import org.bouncycastle.crypto.params.MLDSAPublicKeyParameters;
import org.bouncycastle.crypto.params.MLKEMPublicKeyParameters;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.params.SLHDSAPublicKeyParameters;
import org.bouncycastle.crypto.params.X25519PublicKeyParameters;
import org.bouncycastle.crypto.params.X448PublicKeyParameters;
import org.bouncycastle.internal.asn1.edec.EdECObjectIdentifiers;
import org.bouncycastle.internal.asn1.isara.IsaraObjectIdentifiers;
import org.bouncycastle.internal.asn1.rosstandart.RosstandartObjectIdentifiers;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.pqc.asn1.XMSSKeyParams;
import org.bouncycastle.pqc.asn1.XMSSMTKeyParams;
import org.bouncycastle.pqc.asn1.XMSSMTPublicKey;
import org.bouncycastle.pqc.asn1.XMSSPublicKey;
import org.bouncycastle.pqc.crypto.lms.HSSPublicKeyParameters;
import org.bouncycastle.pqc.crypto.lms.LMSPublicKeyParameters;
import org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters;
import org.bouncycastle.pqc.crypto.xmss.XMSSMTPublicKeyParameters;
import org.bouncycastle.pqc.crypto.xmss.XMSSPublicKeyParameters;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.Pack;

/**
 * Maps a key to a SubjectPublicKeyInfo by its runtime class. The first matching instanceof wins, and an unknown
 * class is reported and gives null.
 */
public abstract class KeyInfoConverter {
	/**
	 * The five CryptoPro GOST R 34.10-2001 parameter sets A, B, C, XchA and XchB. The static block
	 * fills it once, and toKeyInfo only reads it.
	 */
	public static final HashSet knownOids;

	static {
		HashSet hashSet = new HashSet(5);
		knownOids = hashSet;
		hashSet.add(CryptoProObjectIdentifiers.gostR3410_2001_CryptoPro_A);
		knownOids.add(CryptoProObjectIdentifiers.gostR3410_2001_CryptoPro_B);
		knownOids.add(CryptoProObjectIdentifiers.gostR3410_2001_CryptoPro_C);
		knownOids.add(CryptoProObjectIdentifiers.gostR3410_2001_CryptoPro_XchA);
		knownOids.add(CryptoProObjectIdentifiers.gostR3410_2001_CryptoPro_XchB);
	}

	public static SubjectPublicKeyInfo toKeyInfo(AsymmetricKeyParameter key) throws IOException {
		if (key instanceof RSAKeyParameters) {
			RSAKeyParameters params = (RSAKeyParameters) key;
			// RSA keys use rsaEncryption with an explicit NULL parameter, and the key bits are the
			// DER RSAPublicKey sequence of modulus and exponent.
			AlgorithmIdentifier algId = new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption, DERNull.INSTANCE);
			params.getExponent();
			return new SubjectPublicKeyInfo(algId, new RSAPublicKey(params.getModulus(), params.getExponent()));
		}
		// For these parameter-set families, the OID is looked up in an Asn1Registry map keyed by
		// the key's parameter set. The key bits are the key's raw encoding, not an ASN.1
		// structure.
		if (key instanceof MLDSAPublicKeyParameters) {
			MLDSAPublicKeyParameters params = (MLDSAPublicKeyParameters) key;
			return new SubjectPublicKeyInfo(new AlgorithmIdentifier((ASN1ObjectIdentifier) Asn1Registry.ga2Encodings.get(params.getParameters())), params.getEncoded());
		}
		if (key instanceof MLKEMPublicKeyParameters) {
			MLKEMPublicKeyParameters params = (MLKEMPublicKeyParameters) key;
			return new SubjectPublicKeyInfo(new AlgorithmIdentifier((ASN1ObjectIdentifier) Asn1Registry.ta2Encodings.get(params.getParameters())), params.getEncoded());
		}
		if (key instanceof CMCEPublicKeyParameters) {
			CMCEPublicKeyParameters params = (CMCEPublicKeyParameters) key;
			return new SubjectPublicKeyInfo(new AlgorithmIdentifier((ASN1ObjectIdentifier) Asn1Registry.pwEncodings.get(params.getParameters())), params.getEncoded());
		}
		if (key instanceof FrodoKEMPublicKeyParameters) {
			FrodoKEMPublicKeyParameters params = (FrodoKEMPublicKeyParameters) key;
			return new SubjectPublicKeyInfo(new AlgorithmIdentifier((ASN1ObjectIdentifier) Asn1Registry.rj1Encodings.get(params.getParameters())), params.getEncoded());
		}
		if (key instanceof SLHDSAPublicKeyParameters) {
			SLHDSAPublicKeyParameters params = (SLHDSAPublicKeyParameters) key;
			byte[] encoded = params.getEncoded();
			return new SubjectPublicKeyInfo(new AlgorithmIdentifier((ASN1ObjectIdentifier) Asn1Registry.am3Encodings.get(params.getParameters())), encoded);
		}
		if (key instanceof DSAPublicKeyParameters) {
			DSAPublicKeyParameters params = (DSAPublicKeyParameters) key;
			DSAParameters domain = params.getParameters();
			DSAParameter domainParams = null;
			// DSA domain parameters are optional. Without them the identifier carries no
			// parameters, and only Y is encoded, as an ASN.1 INTEGER.
			if (domain != null) {
				domainParams = new DSAParameter(domain.getP(), domain.getQ(), domain.getG());
			}
			return new SubjectPublicKeyInfo(new AlgorithmIdentifier(X9ObjectIdentifiers.id_dsa, domainParams), new ASN1Integer(params.getY()));
		}
		if (key instanceof ECPublicKeyParameters) {
			ECPublicKeyParameters params = (ECPublicKeyParameters) key;
			ECPoint point = params.getQ();
			ECDomainParameters domain = params.getParameters();
			X962Parameters curveParams;
			// A missing domain is encoded as X.962 NULL, so the curve is left implicit and not
			// written into the structure.
			if (domain == null) {
				curveParams = new X962Parameters(DERNull.INSTANCE);
			} else {
				// This test must stay ahead of the ECNamedDomainParameters test. In Bouncy Castle,
				// ECGOST3410Parameters extends that class, so a GOST key would otherwise be
				// encoded as a plain named-curve EC key.
				if (domain instanceof ECGOST3410Parameters) {
					ECGOST3410Parameters paramSetDomain = (ECGOST3410Parameters) domain;
					point.getAffineXCoord();
					BigInteger x = point.getAffineXCoord().toBigInteger();
					BigInteger y = point.getAffineYCoord().toBigInteger();
					ASN1ObjectIdentifier paramSet = paramSetDomain.getPublicKeyParamSet();
					// The algorithm parameters carry the public-key and digest parameter-set OIDs.
					// No curve is written out explicitly.
					GOST3410PublicKeyAlgParameters keyParams = new GOST3410PublicKeyAlgParameters(paramSet, paramSetDomain.getDigestParamSet());
					int offset = 32;
					int length = 64;
					ASN1ObjectIdentifier algorithm;
					// Parameter sets in knownOids always take GOST R 34.10-2001 with the 64-byte layout,
					// whatever the size of the coordinate.
					if (knownOids.contains(paramSet)) {
						algorithm = CryptoProObjectIdentifiers.gostR3410_2001;
					} else if (x.bitLength() > 256) {
						algorithm = RosstandartObjectIdentifiers.id_tc26_gost_3410_12_512;
						length = 128;
						offset = 64;
					} else {
						algorithm = RosstandartObjectIdentifiers.id_tc26_gost_3410_12_256;
					}
					// For the 64-byte case, half is 32, so x fills bytes 0 to 31 and y, written at
					// offset 32, fills bytes 32 to 63, each little-endian. In the 128-byte case,
					// half and offset are both 64.
					byte[] keyBytes = new byte[length];
					int half = length / 2;
					writeFixedBigInteger(keyBytes, half, 0, x);
					writeFixedBigInteger(keyBytes, half, offset, y);
					// The coordinate bytes are wrapped in ke0 and used directly as the key bits.
					return new SubjectPublicKeyInfo(new AlgorithmIdentifier(algorithm, keyParams), new ke0(keyBytes));
				}
				// A named curve is written as its OID. Any other domain is written out in full,
				// with the generator uncompressed and the seed passed through bh0.p.
				if (domain instanceof ECNamedDomainParameters) {
					curveParams = new X962Parameters(((ECNamedDomainParameters) domain).getName());
				} else {
					X9ECParameters curve = new X9ECParameters(domain.getCurve(), new X9ECPoint(domain.getG(), false), domain.getN(), domain.getH(), bh0.p(domain.getSeed()));
					curveParams = new X962Parameters(curve);
				}
			}
			// For every non-GOST EC key the point is written uncompressed: 0x04 followed by x and
			// y.
			byte[] encoded = point.getEncoded(false);
			return new SubjectPublicKeyInfo(new AlgorithmIdentifier(X9ObjectIdentifiers.id_ecPublicKey, curveParams), encoded);
		}
		// The X and Ed curve keys take an identifier with no parameters, and their raw encoded
		// bytes become the key bits.
		if (key instanceof X448PublicKeyParameters) {
			return new SubjectPublicKeyInfo(new AlgorithmIdentifier(EdECObjectIdentifiers.id_X448), ((X448PublicKeyParameters) key).getEncoded());
		}
		if (key instanceof X25519PublicKeyParameters) {
			return new SubjectPublicKeyInfo(new AlgorithmIdentifier(EdECObjectIdentifiers.id_X25519), ((X25519PublicKeyParameters) key).getEncoded());
		}
		if (key instanceof Ed448PublicKeyParameters) {
			Ed448PublicKeyParameters params = (Ed448PublicKeyParameters) key;
			return new SubjectPublicKeyInfo(new AlgorithmIdentifier(EdECObjectIdentifiers.id_Ed448), params.getEncoded());
		}
		if (key instanceof Ed25519PublicKeyParameters) {
			Ed25519PublicKeyParameters params = (Ed25519PublicKeyParameters) key;
			return new SubjectPublicKeyInfo(new AlgorithmIdentifier(EdECObjectIdentifiers.id_Ed25519), params.getEncoded());
		}
		// One algorithm identifier is shared by the LMS and HSS cases. LMS always encodes 1 before
		// its key, while HSS encodes its own number of levels.
		AlgorithmIdentifier algId = new AlgorithmIdentifier(PKCSObjectIdentifiers.id_alg_hss_lms_hashsig);
		SubjectPublicKeyInfo info;
		if (key instanceof LMSPublicKeyParameters) {
			LMSPublicKeyParameters params = (LMSPublicKeyParameters) key;
			// Pack.intToBigEndian(1) yields 00 00 00 01, so an LMS key is stored as a one-level
			// HSS key. An HSS key with L = 2 starts 00 00 00 02 and is followed by its top LMS
			// public key.
			info = new SubjectPublicKeyInfo(algId, Arrays.concatenate(Pack.intToBigEndian(1), params.getEncoded()));
		} else if (key instanceof HSSPublicKeyParameters) {
			HSSPublicKeyParameters params = (HSSPublicKeyParameters) key;
			info = new SubjectPublicKeyInfo(algId, Arrays.concatenate(Pack.intToBigEndian(params.getL()), params.getLMSPublicKey().getEncoded()));
		} else {
			info = null;
		}
		// A null result means neither LMS nor HSS matched, so the XMSS families are tried next.
		if (info != null) {
			return info;
		}
		SubjectPublicKeyInfo treeInfo;
		if (key instanceof XMSSPublicKeyParameters) {
			XMSSPublicKeyParameters params = (XMSSPublicKeyParameters) key;
			byte[] first = bh0.p(params.getPublicSeed());
			byte[] second = bh0.p(params.getRoot());
			byte[] encoded = params.getEncoded();
			// When the full encoding is longer than the two values together, the whole encoding is
			// stored under ISARA's XMSS identifier. Otherwise the tree parameters and the two values
			// are stored separately.
			if (encoded.length > first.length + second.length) {
				treeInfo = new SubjectPublicKeyInfo(new AlgorithmIdentifier(IsaraObjectIdentifiers.id_alg_xmss), encoded);
			} else {
				ASN1ObjectIdentifier algorithm = PQCObjectIdentifiers.xmss;
				// The split form puts the tree height and the jr4.e digest identifier into
				// XMSSKeyParams, and the seed and root into an XMSSPublicKey.
				int height = params.getParameters().getHeight();
				AlgorithmIdentifier digest = jr4.e(params.getTreeDigest());
				treeInfo = new SubjectPublicKeyInfo(new AlgorithmIdentifier(algorithm, new XMSSKeyParams(height, digest)), new XMSSPublicKey(first, second));
			}
		} else if (key instanceof XMSSMTPublicKeyParameters) {
			XMSSMTPublicKeyParameters params = (XMSSMTPublicKeyParameters) key;
			byte[] first = bh0.p(params.getPublicSeed());
			byte[] second = bh0.p(params.getRoot());
			byte[] encoded = params.getEncoded();
			// Same length rule as for XMSS. The split form also records the number of layers.
			if (encoded.length > first.length + second.length) {
				treeInfo = new SubjectPublicKeyInfo(new AlgorithmIdentifier(IsaraObjectIdentifiers.id_alg_xmssmt), encoded);
			} else {
				ASN1ObjectIdentifier algorithm = PQCObjectIdentifiers.xmss_mt;
				XMSSMTParameters treeParams = params.getParameters();
				int height = treeParams.getHeight();
				int layers = treeParams.getLayers();
				AlgorithmIdentifier digest = jr4.e(params.getTreeDigest());
				treeInfo = new SubjectPublicKeyInfo(new AlgorithmIdentifier(algorithm, new XMSSMTKeyParams(height, layers, digest)), new XMSSMTPublicKey(first, second));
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
		// Example: value 0x0102 with size 4 gives 01 02, which is padded at the front to 00 00 01
		// 02 and written as 02 01 00 00.
		byte[] byteArray = value.toByteArray();
		if (byteArray.length < size) {
			byte[] padded = new byte[size];
			System.arraycopy(byteArray, 0, padded, size - byteArray.length, byteArray.length);
			byteArray = padded;
		}
		// When toByteArray is longer than size, only its last size bytes are read. A 256-bit value
		// with its top bit set has 33 bytes because of a leading zero sign byte, and that byte is
		// dropped. out must have room for offset + size bytes.
		for (int index = 0; index != size; index++) {
			out[offset + index] = byteArray[byteArray.length - 1 - index];
		}
	}
}
