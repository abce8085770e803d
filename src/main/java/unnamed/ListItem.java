package unnamed;

/**
 * What a ClickDispatcher of switching 1 or other holds: a ConfirmHolder or a ChoiceState.
 */
public interface ListItem {
}
