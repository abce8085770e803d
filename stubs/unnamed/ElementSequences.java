package unnamed;

/*
 * The shared empty sequence of DataCursor's parser.
 */
public final class ElementSequences {
    public static final ElementSequence empty = new ElementSequence(new ElementVector(0));

    private ElementSequences() {
    }
}
