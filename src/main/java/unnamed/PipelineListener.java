/*
 * A marker interface with no methods; implementers gain no behavior from it.
 */
package unnamed;

public interface PipelineListener {
}
