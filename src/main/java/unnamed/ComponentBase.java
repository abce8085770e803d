/*
 * Abstract base that implements BaseComponent and adds no members.
 */
package unnamed;

public abstract class ComponentBase implements BaseComponent {}
