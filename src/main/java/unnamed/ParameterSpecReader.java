/*
 * Privileged action that reflectively reads a property from an AlgorithmParameterSpec: getName
 * when kind is 0, and getContext for any other kind.
 */
package unnamed;

import java.security.PrivilegedAction;
import java.security.spec.AlgorithmParameterSpec;

public final class ParameterSpecReader implements PrivilegedAction
{
	public final byte kind;
	public final AlgorithmParameterSpec spec;

	public ParameterSpecReader(AlgorithmParameterSpec spec, byte kind)
	{
		this.kind = kind;
		this.spec = spec;
	}

	@Override
	public final Object run()
	{
		byte kind = this.kind;
		Object result = null;
		AlgorithmParameterSpec spec = this.spec;

		switch (kind)
		{
			case 0:
				try
				{
					// Any failure, such as the spec lacking the method, leaves result null instead
					// of throwing.
					result = spec.getClass().getMethod("getName", FileUtils.EMPTY_CLASS_ARRAY).invoke(spec, FileUtils.EMPTY_OBJECT_ARRAY);

				}
				catch (Exception ignored)
				{}
				break;

			default:
				try
				{
					result = spec.getClass().getMethod("getContext", FileUtils.EMPTY_CLASS_ARRAY).invoke(spec, FileUtils.EMPTY_OBJECT_ARRAY);

				}
				catch (Exception ignored)
				{}
		}

		return result;
	}
}
