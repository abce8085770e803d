/*
 * A stateless filter, shared through INSTANCE, that accepts every item.
 */
package unnamed;

public final class AcceptAllFilter implements FileItemFilter
{
    public static final AcceptAllFilter INSTANCE = new AcceptAllFilter();

    @Override
    public boolean accept(FileItem2 fileItem2)
    {
        return true;
    }
}
