package unnamed;

import java.security.PrivateKey;
import java.security.spec.AlgorithmParameterSpec;

public final class KeyAgreementParams extends KeySpecBase implements AlgorithmParameterSpec {

    public static final byte[] EMPTY = new byte[0];
    public final PrivateKey privateKey;
    public final byte[] keyData;

    static {
        // Reading these fields forces both classes to initialize before any instance is built.
        ObjectId primary = AlgorithmIds.primaryId;
        ObjectId base = DefaultAlgorithmIds.baseId;
    }

    /**
     * privateKey and keyData are kept as given by the caller; only keyData is passed through
     * cloneBytes.
     */
    public KeyAgreementParams(PrivateKey myPrivateKey, byte[] initialData, byte[] context) {
        super(null, context, "", 256);
        this.privateKey = myPrivateKey;
        byte[] copied = CoroutineLauncher.cloneBytes(initialData);
        this.keyData = copied;
    }
}
