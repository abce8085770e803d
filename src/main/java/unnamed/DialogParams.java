package unnamed;

/**
 * What a dialog builder shows besides its buttons, set field by field.
 */
public final class DialogParams {
    public int iconId;
    public CharSequence message;
}
