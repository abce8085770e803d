/*
 * Something that exposes its child elements as a raw List.
 */
package unnamed;

import java.util.List;

public interface ElementContainer {
    List getChildren();
}
