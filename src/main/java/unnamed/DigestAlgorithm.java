/*
 * Names a message digest and makes MessageDigest instances for it, while ALGORITHMS fixes which
 * four are offered and their order.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * A checksum that file properties show, by its MessageDigest name.
 */
public final class DigestAlgorithm {
    public static final List<DigestAlgorithm> ALGORITHMS = List.of(new DigestAlgorithm("MD5"),
            new DigestAlgorithm("SHA-1"), new DigestAlgorithm("SHA-256"), new DigestAlgorithm("SHA-512"));

    public final String name;

    public DigestAlgorithm(String name) {
        this.name = name;
    }

    /**
     * Each call returns a new MessageDigest, so two checksums computed at once share no state; a
     * name the platform lacks turns into an unchecked IllegalStateException.
     */
    public MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance(name);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
