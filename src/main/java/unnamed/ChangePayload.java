package unnamed;

/**
 * What changed, passed to HFilesUtil.onDataChanged; the base implementation reads nothing from it.
 */
public final class ChangePayload {
    public final Object data;

    public ChangePayload(Object data) {
        this.data = data;
    }
}
