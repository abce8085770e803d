package unnamed;

public abstract class fy1 extends ImmutableList {
    // As Guava's copyOf: a list that can't change is its own copy.
    public static BaseImmutableList k(BaseImmutableList list) {
        return list;
    }
}
