package unnamed;

/**
 * The views of one layout, looked up once.
 */
public interface LayoutBinding {
}
