package unnamed;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*
 * Stands in for androidx.activity's ActivityResultRegistry as ResultDispatcher2 reads it: its keys
 * by request code, callbacks by key, results that wait for a callback and the keys launched, which
 * are not public there.
 */
public abstract class ResultRegistry {
    public final Map requestCodeToKey = new HashMap();
    public final Map keyToCallback = new HashMap();
    public final Bundle pendingResults = new Bundle();
    public final Map parsedPendingResults = new HashMap();
    public final ArrayList launchedKeys = new ArrayList();

    public abstract boolean dispatchResult(int requestCode, int resultCode, Intent data);
}
