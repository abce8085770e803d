/*
 * Holds shared static values for Bundleable types: a field key built as Integer.toString(0, 36),
 * which is "0", and a converter from Bundle to Rating.
 */
package unnamed;

import android.os.Bundle;

import androidx.media3.common.Rating;

import java.util.function.Function;

public abstract class BaseBundleable implements Bundleable
{
	public static final String FIELD_NAME;
	public static final Function DEFAULT_TYPE;

	public abstract boolean isEmpty();

	static
	{
		// Reading the field makes sure MathUtil is initialised first.
		int sdkInt = MathUtil.SDK_INT;
		FIELD_NAME = Integer.toString(0, 36);
		DEFAULT_TYPE = (Function<Bundle, Rating>) Rating::fromBundle;
	}
}
