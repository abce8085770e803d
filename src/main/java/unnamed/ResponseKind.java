/*
 * Names two kinds a response can have: STATUS or DATA.
 */
package unnamed;

public enum ResponseKind {
    STATUS,
    DATA
}
