package unnamed;

/**
 * The scope a traced task runs in; the one scope here needs no closing of its own.
 */
public class ScopeResource {
    public static final ScopeResource INSTANCE = new ScopeResource();
}
