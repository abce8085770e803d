/*
 * Holds Bouncy Castle's eight FrodoKEM parameter sets as static constants: the 976 and 1344 sizes,
 * each plain and as efrodokem, first with SHAKE and then with AES. Each field refers to the
 * library's shared instance.
 */
package unnamed;

import org.bouncycastle.crypto.params.FrodoKEMParameters;

/**
 * FrodoKEM's parameter sets, under the names Asn1Registry reads them by.
 */
public final class rj1 {
    public static final FrodoKEMParameters Y = FrodoKEMParameters.frodokem976shake;
    public static final FrodoKEMParameters Z = FrodoKEMParameters.frodokem1344shake;
    public static final FrodoKEMParameters g2 = FrodoKEMParameters.efrodokem976shake;
    public static final FrodoKEMParameters h2 = FrodoKEMParameters.efrodokem1344shake;
    public static final FrodoKEMParameters i2 = FrodoKEMParameters.frodokem976aes;
    public static final FrodoKEMParameters j2 = FrodoKEMParameters.frodokem1344aes;
    public static final FrodoKEMParameters k2 = FrodoKEMParameters.efrodokem976aes;
    public static final FrodoKEMParameters l2 = FrodoKEMParameters.efrodokem1344aes;

    /**
     * Private, so this holder of constants has no instances.
     */
    private rj1() {
    }
}
