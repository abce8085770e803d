package unnamed;

/**
 * A choice dialog's state: the button last clicked and the checked item, -1 for none.
 */
public final class ChoiceState implements ListItem {
    public int clickedButton;
    public int checkedItem = -1;
}
