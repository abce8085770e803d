/*
 * An IntPair built from two values given as X and Y sizes.
 */
package unnamed;

public final class SizedWindow extends IntPair {

    public SizedWindow(int sizeX, int sizeY) {
        super(sizeX, sizeY);
    }
}
