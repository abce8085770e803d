/*
 * Combines an accumulated value with one element into the next accumulated value.
 */
package unnamed;

public interface FoldOperation {
    Object invoke(Object accumulated, Object element);
}
