package unnamed;

/**
 * The parameters that PbeKeySpec pairs with a salt; it declares nothing that PbeKeySpec calls.
 */
public interface SpecParameters {
}
