package unnamed;

/**
 * Marks the abstract key parameters of AbstractFlagged; it declares nothing that they call.
 */
public interface FlagContract {
}
