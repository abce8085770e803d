/*
 * Makes every instance of this final class equal to every other and gives them all one hash code,
 * so in sets and maps they behave as a single value.
 */
package unnamed;

public final class ClassEqualityValue extends PendingResult {
    @Override
    public final boolean equals(Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else {
            // Null, or an object of any other class, including other PendingResult subclasses,
            // compares unequal.
            Class rightClass = o != null ? o.getClass() : null;
            if (ClassEqualityValue.class.equals(rightClass)) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return ClassEqualityValue.class.hashCode();
    }
}
