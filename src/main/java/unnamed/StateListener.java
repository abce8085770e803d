/*
 * Callback for state changes, which carry a MultiListener, and for dismissal.
 */
package unnamed;

public interface StateListener {

    void onStateChanged(MultiListener seekParams);

    void onDismissed();
}
