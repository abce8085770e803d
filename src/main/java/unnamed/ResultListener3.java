/*
 * A single-method callback that is handed a Result2 value.
 */
package unnamed;

public interface ResultListener3 {
    void onResult(Result2 result);
}
