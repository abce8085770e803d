/*
 * Mutable holder for translation, alpha, visibility and a matrix field.
 */
package unnamed;

public final class ViewState {
    public float translationX;
    public float translationY;
    public int alpha;
    public boolean visible;
    
    public FragmentHost matrix;
}
