/*
 * Mutable pair of label and value strings, tagged as a Marker.
 */
package unnamed;

public final class LabelEntry implements Marker {

    public String label;
    public String value;

}
