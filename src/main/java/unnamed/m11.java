package unnamed;

/**
 * A text field's end icon area: a() is the handler of the icon that it shows, told after (a) and
 * before (b) the field's text changes.
 */
public abstract class m11 {
    public abstract Delegate a();

    public interface Delegate {
        void a();

        void b();
    }
}
