/*
 * Wraps a string with a kind tag. Equality and hashing look only at the wrapped value, so two
 * instances with different kinds but equal values are equal. toString prints just the bracketed
 * class name for kind 0, and adds the value for any other kind.
 */
package unnamed;

public final class TaggedValue {
    public final byte kind;
    public final Object value;

    public TaggedValue(String value, byte kind) {
        this.kind = kind;
        this.value = value;
    }

    public final String describe() {
        // Uses the runtime class's simple name followed by the value, which may print as "null".
        return "[" + this.getClass().getSimpleName() + "] " + this.value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TaggedValue)) {
            return false;
        }
        final Object other = ((TaggedValue) o).value;
        final Object value = this.value;

        if (value == null) {
            return other == null;
        }
        return value.equals(other);
    }

    @Override
    public final int hashCode() {
        int hashCode;
        if (this.value != null) {
            hashCode = this.value.hashCode();
        } else {
            hashCode = 0;
        }
        return hashCode;
    }

    @Override
    public String toString() {
        byte kind = this.kind;
        switch (kind) {
            case 0:
                return "[" + TaggedValue.class.getSimpleName() + "]";
            default:
                return this.describe();
        }
    }
}
