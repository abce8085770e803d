package unnamed;

/**
 * An image edit, as the save task takes it.
 */
public interface ImageEditOptions extends BitmapEncoder {
}
