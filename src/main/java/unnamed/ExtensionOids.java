/*
 * Loading the class builds ObjectIdentifier instances for identifiers under the X.509 certificate
 * extension arc 2.5.29 and the PKIX extension arc 1.3.6.1.5.5.7.1, plus 1.3.6.1.5.5.7.25.
 */
package unnamed;

public abstract class ExtensionOids {

    /**
     * NONE is a compile-time constant, so reading it is inlined by the compiler and does not by
     * itself run the static initializer below.
     */
    public static final int NONE = 0;

    // The identifiers are constructed here but not kept.
    static {
        // Because these run in the static initializer, an exception from any ObjectIdentifier
        // constructor surfaces as an ExceptionInInitializerError on the class's first
        // initialization.
        new ObjectIdentifier("2.5.29.9");
        new ObjectIdentifier("2.5.29.14");
        new ObjectIdentifier("2.5.29.15");
        new ObjectIdentifier("2.5.29.16");
        new ObjectIdentifier("2.5.29.17");
        new ObjectIdentifier("2.5.29.18");
        new ObjectIdentifier("2.5.29.19");
        new ObjectIdentifier("2.5.29.20");
        new ObjectIdentifier("2.5.29.21");
        new ObjectIdentifier("2.5.29.23");
        new ObjectIdentifier("2.5.29.24");
        new ObjectIdentifier("2.5.29.27");
        new ObjectIdentifier("2.5.29.28");
        new ObjectIdentifier("2.5.29.29");
        new ObjectIdentifier("2.5.29.30");
        new ObjectIdentifier("2.5.29.31");
        new ObjectIdentifier("2.5.29.32");
        new ObjectIdentifier("2.5.29.33");
        new ObjectIdentifier("2.5.29.35");
        new ObjectIdentifier("2.5.29.36");
        new ObjectIdentifier("2.5.29.37");
        new ObjectIdentifier("2.5.29.46");
        new ObjectIdentifier("2.5.29.54");
        new ObjectIdentifier("1.3.6.1.5.5.7.1.1");
        new ObjectIdentifier("1.3.6.1.5.5.7.1.11");
        new ObjectIdentifier("1.3.6.1.5.5.7.1.12");
        new ObjectIdentifier("1.3.6.1.5.5.7.1.2");
        new ObjectIdentifier("1.3.6.1.5.5.7.1.3");
        new ObjectIdentifier("1.3.6.1.5.5.7.1.4");
        new ObjectIdentifier("1.3.6.1.5.5.7.25");
        new ObjectIdentifier("2.5.29.56");
        new ObjectIdentifier("2.5.29.55");
    }
}
