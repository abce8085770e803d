package unnamed;

import android.os.Bundle;

/*
 * Stands in for androidx.media's browser service requests that answer through a receiver, which
 * are not public there: a media item by id, or a search (the one with extras).
 */
public final class ResultTask implements Runnable {
    public final CompatStub stub;
    public final CompatStub callbacks;
    public final String text;
    public final Bundle extras;
    public final boolean search;
    public final ResultReceiverProxy receiver;

    public ResultTask(CompatStub stub, CompatStub callbacks, String mediaId, ResultReceiverProxy receiver) {
        this(stub, callbacks, mediaId, null, false, receiver);
    }

    public ResultTask(CompatStub stub, CompatStub callbacks, String query, Bundle extras, ResultReceiverProxy receiver) {
        this(stub, callbacks, query, extras, true, receiver);
    }

    private ResultTask(CompatStub stub, CompatStub callbacks, String text, Bundle extras, boolean search,
            ResultReceiverProxy receiver) {
        this.stub = stub;
        this.callbacks = callbacks;
        this.text = text;
        this.extras = extras;
        this.search = search;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        BrowserService service = (BrowserService) stub.owner;
        if (search) {
            service.search(text, extras, receiver, callbacks);
        } else {
            service.getMediaItem(text, receiver, callbacks);
        }
    }
}
