package unnamed;

/**
 * Base of the string helper classes (StringUtils3): it adds no members of its own.
 */
public abstract class StringBase {
}
