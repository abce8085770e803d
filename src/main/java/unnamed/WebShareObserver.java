package unnamed;

import com.dravenex.hfiles.webshare.WebShareActivity;
import com.dravenex.hfiles.webshare.WebShareService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Redraws the web share screen when one of WebShareService's values changes: kind 0 watches the
 * running state, kind 1 the URL; each reads the other value as it stands.
 */
public final class WebShareObserver implements Function1<Object, Unit> {
    public final WebShareActivity activity;
    public final byte kind;

    public WebShareObserver(WebShareActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        if (this.kind == 0) {
            this.activity.updateStatus((String) WebShareService.serverUrlState.getValue(), Boolean.TRUE.equals(value));
        } else {
            this.activity.updateStatus((String) value, Boolean.TRUE.equals(WebShareService.serverRunningState.getValue()));
        }
        return Unit.INSTANCE;
    }
}
