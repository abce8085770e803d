package unnamed;

/** media3's media source event listener. */
public interface uk2 {
    void l(int windowIndex, pk2 mediaPeriodId, ih2 loadData);

    void c(int windowIndex, pk2 mediaPeriodId, Exception error);
}
