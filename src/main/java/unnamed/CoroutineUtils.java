/*
 * Joins coroutine contexts held as a chain of Combined nodes, each adding one element to the
 * context on its left, and also writes a call's failure into a Parcel. combine folds the added
 * context's elements onto the base one at a time, removing any element of the same key before
 * appending, so the added element wins and ends up rightmost. Combined.get searches from the
 * right, fold walks from the left, and minusKey rebuilds only the part of the chain left of the
 * removed element.
 */
package unnamed;

import android.os.Parcel;

import com.dravenex.hfiles.provider.remote.ParcelableException;

/**
 * Joins coroutine contexts as Kotlin's CoroutineContext.plus does: an element of the added
 * context replaces the one of the same key.
 */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    // The call's failure, after its result, as an out-parameter.
    public static void writeException(Parcel reply, ParcelableException exception) {
        BaseComponent.writeTypedObject(reply, exception, 1);
    }

    public static CoroutineContextHolder combine(CoroutineContextHolder base, CoroutineContextHolder added) {
        // An empty added context leaves the base as it is, with no fold.
        if (added == EmptyValue.INSTANCE) {
            return base;
        }
        // Example: base [A1, B] plus added [A2]: minusKey(A) on the base gives B, so the result is
        // Combined(B, A2).
        return (CoroutineContextHolder) added.fold(base, (accumulated, item) -> {
            Element element = (Element) item;
            CoroutineContextHolder rest = ((CoroutineContextHolder) accumulated).minusKey(element.getKey());
            // When removing the key empties the accumulated context, the element stands alone
            // rather than in a node with an empty left.
            return rest == EmptyValue.INSTANCE ? element : new Combined(rest, element);
        });
    }

    // A context of the elements of left and one more.
    static final class Combined implements CoroutineContextHolder {
        final CoroutineContextHolder left;
        final Element element;

        Combined(CoroutineContextHolder left, Element element) {
            this.left = left;
            this.element = element;
        }

        @Override
        public Element get(ContextKey key) {
            // The right-hand element is checked first, so the element added last wins for a key.
            Element found = element.get(key);
            return found != null ? found : left.get(key);
        }

        @Override
        public Object fold(Object initial, FoldOperation operation) {
            // The left part is folded before this element, so elements are visited in the order
            // they were added.
            return operation.invoke(left.fold(initial, operation), element);
        }

        @Override
        public CoroutineContextHolder plus(CoroutineContextHolder context) {
            return combine(this, context);
        }

        @Override
        public CoroutineContextHolder minusKey(ContextKey key) {
            if (element.get(key) != null) {
                // A key matching this element returns the left part as it is, without searching
                // further left for it.
                return left;
            }
            CoroutineContextHolder rest = left.minusKey(key);
            // Nothing was removed on the left, so this node is returned unchanged instead of a new
            // one.
            if (rest == left) {
                return this;
            }
            return rest == EmptyValue.INSTANCE ? element : new Combined(rest, element);
        }
    }
}
