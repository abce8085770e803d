/*
 * Reads and writes an ASN.1 sequence made of three integers, an optional fourth integer, and an
 * optional trailing two-element sequence. The constructor reads the elements in that order and
 * stores the trailing pair, a bit string and an integer, in a SeededRandom. toASN1Primitive writes
 * back only the fields that are present, in the same order, so a parsed value encodes to the same
 * element layout.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import java.util.Enumeration;

public final class ValidationSequence extends ASN1Object {

    public final ASN1Integer firstInteger;
    public final ASN1Integer secondInteger;
    public final ASN1Integer thirdInteger;
    public final ASN1Integer optionalInteger;
    public final SeededRandom validation;

    /**
     * Returns an existing instance as is, parses anything else that is non-null as a sequence, and
     * returns null for null.
     */
    public static ValidationSequence fromObject(Object Object) {
        if (Object instanceof ValidationSequence) {
            return (ValidationSequence) Object;
        }

        if (Object != null) {
            return new ValidationSequence(ASN1Sequence.getInstance(Object));
        }

        return null;
    }

    public ValidationSequence(ASN1Sequence sequence) {
        // Accepts 3 to 5 elements; a 2-element or 6-element sequence is rejected before any
        // element is read.
        if (sequence.size() < 3 || sequence.size() > 5) {
            Log2.fail(StringFormatter.format(sequence, new StringBuilder("Bad sequence size: ")));
            throw null;
        }

        final Enumeration enumeration = sequence.getObjects();

        this.firstInteger = ASN1Integer.getInstance(enumeration.nextElement());
        this.secondInteger = ASN1Integer.getInstance(enumeration.nextElement());
        this.thirdInteger = ASN1Integer.getInstance(enumeration.nextElement());

        // If the fourth element is an integer, it fills optionalInteger, and the next element, if
        // any, is taken as the trailing pair.
        ASN1Encodable element = enumeration.hasMoreElements()
                ? (ASN1Encodable) enumeration.nextElement() : null;

        if (element != null && element instanceof ASN1Integer) {
            optionalInteger = ASN1Integer.getInstance(element);
            element = enumeration.hasMoreElements()
                    ? (ASN1Encodable) enumeration.nextElement() : null;
        } else {
            optionalInteger = null;
        }

        // In a 4-element sequence whose fourth element is not an integer, that element is parsed
        // as the trailing pair and optionalInteger stays null.
        if (element == null) {
            validation = null;
        } else {
            SeededRandom params = null;
            final ASN1Primitive primitive = element.toASN1Primitive();
            if (primitive != null) {
                final ASN1Sequence paramsSequence = ASN1Sequence.getInstance(primitive);
                params = new SeededRandom();
                // The trailing pair must have exactly two elements: a bit string, then an integer.
                if (paramsSequence.size() != 2) {
                    Log2.fail(StringFormatter.format(paramsSequence, new StringBuilder("Bad sequence size: ")));
                    throw null;
                }
                params.engine = ASN1BitString.getInstance(paramsSequence.getObjectAt(0));
                params.parameters = ASN1Integer.getInstance(paramsSequence.getObjectAt(1));
            }
            validation = params;
        }
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        // The capacity of 5 matches the largest sequence the constructor accepts.
        final ASN1EncodableVector vector = new ASN1EncodableVector(5);

        vector.add(firstInteger);
        vector.add(secondInteger);
        vector.add(thirdInteger);

        if (optionalInteger != null) {
            vector.add(optionalInteger);
        }

        if (validation != null) {
            vector.add(validation);
        }

        final SequenceWrapper encoded = new SequenceWrapper(vector);
        encoded.cachedLength = -1;
        return encoded;
    }
}
