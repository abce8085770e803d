/*
 * Holds a ResultKey and a CodecList in two final fields.
 */
package unnamed;

public final class ResultPair
{
	public final ResultKey first;
	public final CodecList second;

	public ResultPair(ResultKey first, CodecList second)
	{
		this.first = first;
		this.second = second;
	}
}
