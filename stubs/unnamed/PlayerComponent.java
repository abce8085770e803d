package unnamed;

/*
 * Stands in for media3's internal player component, which is not public there: what ActionTask's
 * role reads of it.
 */
public final class PlayerComponent {
    public PlayerImpl player;
}
