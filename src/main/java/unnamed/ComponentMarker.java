/*
 * Marker interface that extends BaseComponent without adding any members.
 */
package unnamed;

public interface ComponentMarker extends BaseComponent {
}
