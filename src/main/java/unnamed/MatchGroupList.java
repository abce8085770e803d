/*
 * A list view over the groups of a java.util.regex.Matcher held by matcherHolder, where index 0 is
 * the whole match and each later index is a capturing group.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;

import kotlin.ranges.IntRange;
import kotlin.text.MatchGroup;

public final class MatchGroupList extends MatchList
{
	public final IsolatedViewTypeMap matcherHolder;

	public MatchGroupList(IsolatedViewTypeMap matcherHolder)
	{
		this.matcherHolder = matcherHolder;
	}

	@Override
	public final int getSize()
	{
		// groupCount excludes group 0, hence the +1; a pattern with two groups gives size 3.
		return ((Matcher)this.matcherHolder.matcher).groupCount() + 1;
	}

	public final MatchGroup getGroup(int index)
	{
		Object result;
		Matcher matcher = (Matcher)this.matcherHolder.matcher;
		IntRange range = HFilesUtil.rangeUntil(matcher.start(index), matcher.end(index));

		// Matcher.start gives -1 for a group that did not take part in the match, and a negative
		// first bound yields null.
		if (range.getFirst() >= 0)
			result = new MatchGroup(Objects.requireNonNull(matcher.group(index)), range);
		else
			result = null;

		return (MatchGroup)result;
	}

	@Override
	public final boolean contains(Object element)
	{
		// Null or a MatchGroup goes on to the parent check; any other type returns false.
		return !(element == null ? false : !(element instanceof MatchGroup)) && super.contains((MatchGroup)element);
	}

	@Override
	public final boolean isEmpty()
	{
		// Size is always at least 1, so the list is never empty.
		return false;
	}

	@Override
	public final Iterator iterator()
	{
		IntRange indices = new IntRange(0, ((MatchList)this).size() - 1);
		RangeIterator indicesIterator = new RangeIterator(indices, (byte)0);
		MatchRangeMapper mapper = new MatchRangeMapper(this, (byte)20);
		SwitchingIterable sequence = new SwitchingIterable(indicesIterator, mapper, (byte)1);
		return new IteratorWrapper(sequence);
	}
}
