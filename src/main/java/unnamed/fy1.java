package unnamed;

public abstract class fy1 extends ImmutableList {
}
