package unnamed;

import androidx.core.util.Consumer;

/*
 * Stands in for media3's internal event of a renderer, posted to the handler of its dispatcher,
 * which is not public there: what ActionTask's role reads of it.
 */
public final class PostedEvent implements Runnable {
    public final byte kind;
    public final DrawableHelper helper;
    public final Object event;

    public PostedEvent(byte kind, DrawableHelper helper, Object event) {
        this.kind = kind;
        this.helper = helper;
        this.event = event;
    }

    // The dispatcher's listener hears the event.
    @Override
    public void run() {
        ((Consumer) helper.second).accept(event);
    }
}
