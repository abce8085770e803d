package unnamed;

import android.database.ContentObserver;
import android.database.Cursor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Resumes a coroutine that waits on a cursor once the cursor's content changes.
 */
public final class CursorObserver extends ContentObserver {
    public final Cursor cursor;
    public final Continuation continuation;

    public CursorObserver(Cursor cursor, Continuation continuation) {
        super(null);
        this.cursor = cursor;
        this.continuation = continuation;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Unregistered first, so that a second change doesn't resume the coroutine twice.
        cursor.unregisterContentObserver(this);
        continuation.resumeWith(Unit.INSTANCE);
    }
}
