package unnamed;

/** A media3 player as the analytics collector sees it. */
public interface b33 {
    Object L();

    pk2 currentPeriod(fy1 queue, pk2 playingPeriod, pk4 period);
}
