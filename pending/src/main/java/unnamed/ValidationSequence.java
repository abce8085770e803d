package unnamed;

import java.util.Enumeration;

/**
 * Holds three required integers, an optional integer and an optional two-part parameter element,
 * in that order.
 */
public final class ValidationSequence extends a1 {

    public final w0 firstInteger;
    public final w0 secondInteger;
    public final w0 thirdInteger;
    public final w0 optionalInteger;
    public final bs4 validation;

    /**
     * Returns the same instance if one is passed, null for null, and otherwise parses the object
     * as a sequence.
     */
    public static ValidationSequence fromObject(Object Object) {
        if (Object instanceof ValidationSequence) {
            return (ValidationSequence) Object;
        }

        if (Object != null) {
            return new ValidationSequence(p1.y(Object));
        }

        return null;
    }

    public ValidationSequence(p1 sequence) {
        // Accepts 3 to 5 elements. Anything outside that range logs and throws.
        if (sequence.size() < 3 || sequence.size() > 5) {
            Log2.fail(StringFormatter.format(sequence, new StringBuilder("Bad sequence size: ")));
            throw null;
        }

        final Enumeration enumeration = sequence.C();

        this.firstInteger = w0.u(enumeration.nextElement());
        this.secondInteger = w0.u(enumeration.nextElement());
        this.thirdInteger = w0.u(enumeration.nextElement());

        o0 element = enumeration.hasMoreElements()
                ? (o0) enumeration.nextElement() : null;

        // The fourth element counts as the optional integer only if it is a w0. Otherwise it is
        // treated as the parameter element.
        if (element != null && element instanceof w0) {
            optionalInteger = w0.u(element);
            element = enumeration.hasMoreElements()
                    ? (o0) enumeration.nextElement() : null;
        } else {
            optionalInteger = null;
        }

        if (element == null) {
            validation = null;
        } else {
            bs4 params = null;
            final l1 primitive = element.b();
            // When the element's b() returns null, validation stays null even though an element
            // was present.
            if (primitive != null) {
                final p1 paramsSequence = p1.y(primitive);
                params = new bs4();
                // The parameter sequence must have exactly two entries.
                if (paramsSequence.size() != 2) {
                    Log2.fail(StringFormatter.format(paramsSequence, new StringBuilder("Bad sequence size: ")));
                    throw null;
                }
                params.c = i0.x(paramsSequence.z(0));
                params.d = w0.u(paramsSequence.z(1));
            }
            validation = params;
        }
    }

    @Override
    public final l1 b() {
        // Writes the fields in parse order and leaves out absent optionals. Capacity 5 matches the
        // largest accepted size.
        final p0 vector = new p0(5);

        vector.a(firstInteger);
        vector.a(secondInteger);
        vector.a(thirdInteger);

        if (optionalInteger != null) {
            vector.a(optionalInteger);
        }

        if (validation != null) {
            vector.a(validation);
        }

        final ne0 encoded = new ne0(vector);
        encoded.q = -1;
        return encoded;
    }
}
