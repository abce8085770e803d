package unnamed;

import org.bouncycastle.asn1.ASN1Sequence;

public final class StringFormatter {
    private StringFormatter() {
    }

    // The message of a sequence with the wrong number of elements: the prefix, then the count.
    public static String format(ASN1Sequence sequence, StringBuilder prefix) {
        return prefix.append(sequence.size()).toString();
    }
}
