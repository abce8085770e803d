/*
 * Small array helpers: a linear search over chars, a range copy of bytes, and a list of the
 * non-null elements of an object array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static boolean contains(char[] array, char value) {
        for (char c : array) {
            if (c == value) {
                return true;
            }
        }
        return false;
    }

    public static byte[] copyOfRange(byte[] array, int from, int to) {
        // Throws if from is negative or past the length, or if from exceeds to; a to past the end
        // pads the copy with zeros.
        return Arrays.copyOfRange(array, from, to);
    }

    // The elements that are not null, in order.
    public static ArrayList listOfNotNull(Object[] array) {
        ArrayList list = new ArrayList();
        for (Object element : array) {
            if (element != null) {
                list.add(element);
            }
        }
        return list;
    }
}
