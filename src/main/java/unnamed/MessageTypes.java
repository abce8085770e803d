/*
 * Runtime-retained annotation listing message classes, readable through reflection.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MessageTypes {
    Class<?>[] messages();
}
