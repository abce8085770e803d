package unnamed;

import org.bouncycastle.crypto.params.MLKEMParameters;

/**
 * ML-KEM's parameter sets, under the names Asn1Registry reads them by.
 */
public final class ta2 {
    public static final MLKEMParameters q = MLKEMParameters.ml_kem_512;
    public static final MLKEMParameters x = MLKEMParameters.ml_kem_768;
    public static final MLKEMParameters y = MLKEMParameters.ml_kem_1024;

    private ta2() {
    }
}
