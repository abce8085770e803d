package unnamed;

/**
 * Whatever shows a file's text in a field, told when the read is done.
 */
public interface FileItem2Owner {
    void onTextLoaded(String text);
}
