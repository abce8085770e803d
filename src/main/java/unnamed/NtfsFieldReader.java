package unnamed;

import okio.BufferedSource;

/**
 * Reads the attributes of a zip's NTFS extra field; tag 1 holds the modified, accessed and created
 * times as NTFS file times.
 */
public final class NtfsFieldReader implements hl1 {
    public final qe3 modifiedTime;
    public final BufferedSource input;
    public final qe3 accessedTime;
    public final qe3 createdTime;

    public NtfsFieldReader(qe3 modifiedTime, BufferedSource input, qe3 accessedTime, qe3 createdTime) {
        this.modifiedTime = modifiedTime;
        this.input = input;
        this.accessedTime = accessedTime;
        this.createdTime = createdTime;
    }

    @Override
    public Object h(Object tag, Object size) {
        if ((Integer) tag == 1) {
            if (modifiedTime.c != null) {
                Diagnostics.fail("bad zip: NTFS extra attribute tag 0x0001 repeated");
            }
            if ((Long) size != 24) {
                Diagnostics.fail("bad zip: NTFS extra attribute tag 0x0001 size != 24");
            }
            try {
                modifiedTime.c = input.readLongLe();
                accessedTime.c = input.readLongLe();
                createdTime.c = input.readLongLe();
            } catch (java.io.IOException e) {
                // Reaches readExtra's caller as the IOException it is.
                throw sneakyThrow(e);
            }
        }
        return nq4.a;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
