package unnamed;

/**
 * What a touch on the crop overlay drags: a corner, an edge, the whole rectangle, or nothing.
 */
public enum DragHandle {
    NONE, MOVE, LEFT, TOP, RIGHT, BOTTOM, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
}
