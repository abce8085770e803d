package unnamed;

/** media3's media period queue: the periods it holds, playing first. */
public interface ConsumerAdapter {
    ImmutableObjectArray f();
}
