package unnamed;

/*
 * Stands in for a library's object that CallbackTask's kind 0 hands its three values to through c;
 * no file holds anything more of it.
 */
public abstract class mi {
    public Target c;

    public interface Target {
        void b0(Object item, Object arg, om2 extra);
    }
}
