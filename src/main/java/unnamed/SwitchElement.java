/*
 * Element whose type string is "switch"; it adds nothing else.
 */
package unnamed;

/**
 * Switch element.
 */

public final class SwitchElement extends ElementBase {

    @Override
    public String getType() {
        return "switch";
    }

}
