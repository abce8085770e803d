/*
 * A concrete class with no members, usable as a plain type or as a base.
 */
package unnamed;

public class FactoryProduct {
}
