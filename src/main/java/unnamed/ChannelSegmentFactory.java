/*
 * Exposes segment creation as a two-argument function reference. The caller passes a numeric id
 * and the previous segment, and gets back a new segment built from that id, that segment and its
 * cells.
 */
package unnamed;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class ChannelSegmentFactory extends FunctionReference implements Function2 {

    public static final ChannelSegmentFactory CREATE_SEGMENT =
            new ChannelSegmentFactory(2, 1, ChannelSegments.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;");

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Any Number is accepted and narrowed with longValue, so a non-Number first argument fails
        // with ClassCastException.
        final long longValue = ((Number) o).longValue();
        final ChannelSegment channelSegment = (ChannelSegment) o2;
        final ChannelSegment nullSegment = ChannelSegments.NULL_SEGMENT;
        // Throws NullPointerException when the previous segment's cells field is null; the last
        // constructor argument is always 0.
        return new ChannelSegment(longValue, channelSegment, Objects.requireNonNull(channelSegment.cells), 0);
    }

    public ChannelSegmentFactory(final int arity, final int flags, final Class owner, final String name, final String signature) {
        super(arity, flags, owner, name, signature);
    }
}
