/*
 * Declares one method, duplicate, whose implementations return a Duplicable.
 */
package unnamed;

public interface Duplicable
{
	Duplicable duplicate();
}
