/*
 * A mutable options holder with one flag, mayStore, false by default.
 */
package unnamed;

public class DownloadOptions {
    public boolean mayStore;
}
