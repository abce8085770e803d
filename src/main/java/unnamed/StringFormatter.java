package unnamed;

import com.dravenex.hfiles.provider.common.PosixGroup;
import com.dravenex.hfiles.provider.common.PosixUser;

import org.bouncycastle.asn1.ASN1Sequence;

public final class StringFormatter {
    private StringFormatter() {
    }

    // Sets a file's owner or group, as the principal is.
    public static void apply(PosixFileService view, NamedPrincipal principal) {
        if (principal instanceof PosixUser) {
            view.setOwner((PosixUser) principal);
        } else {
            view.setGroup((PosixGroup) principal);
        }
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * The value a fraction of the way from start to end, plus offset; offset is the start for a
     * plain linear step.
     */
    public static float interpolate(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }

    // The message of a sequence with the wrong number of elements: the prefix, then the count.
    public static String format(ASN1Sequence sequence, StringBuilder prefix) {
        return prefix.append(sequence.size()).toString();
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }
}
