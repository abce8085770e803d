package unnamed;

/**
 * Key parameters named by their key's identifier.
 */
public abstract class KeySpecBase extends BaseFlag {
    public final String keyId;

    public KeySpecBase(String keyId, boolean isPrivate) {
        super(isPrivate);
        this.keyId = keyId;
    }
}
