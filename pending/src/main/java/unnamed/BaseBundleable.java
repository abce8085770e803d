package unnamed;

public abstract class BaseBundleable implements Bundleable
{
	public static final String FIELD_NAME;
	public static final Log3 DEFAULT_TYPE;

	public abstract boolean isEmpty();

	static
	{
		// Reading the field makes sure MathUtil is initialised first.
		int sdkInt = MathUtil.SDK_INT;
		// Zero in base 36 is just "0"; the radix makes no difference here.
		FIELD_NAME = Integer.toString(0, 36);
		DEFAULT_TYPE = new Log3((byte)10);
	}
}
