package unnamed;

/*
 * Stands in for the type of the value that CallbackTask's kind 0 hands on through mi; no file holds
 * anything of it.
 */
public interface om2 {
}
