package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * An edit of an image: given its bitmap, the format and bytes to save (a kotlin.Pair).
 */
public interface BitmapEncoder extends Function1 {
}
