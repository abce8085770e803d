/*
 * AutoCloseable with no added methods, so handles can be used in try-with-resources.
 */
package unnamed;

public interface ResourceHandle extends AutoCloseable {
}
