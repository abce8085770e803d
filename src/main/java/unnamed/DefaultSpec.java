/*
 * Holds one shared DefaultSpec built from a fresh SpecBuilder that has no settings applied.
 */
package unnamed;

public final class DefaultSpec extends SpecBase
{

    public static final DefaultSpec DEFAULT_INSTANCE;

    static {
        SpecBuilder build = new SpecBuilder();

        DEFAULT_INSTANCE = new DefaultSpec(build);
    }

    public DefaultSpec(SpecBuilder builder)
    {
        super(builder);
    }

}
