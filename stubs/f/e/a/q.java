// Stand-in for the navigation library that MainActivity and HomeFragment call under these short names.
package f.e.a;

/** Holds the service type that handles back presses. */
public final class q {

    /** A service that may consume a back press: true when it did. */
    public interface b_2 {

        boolean a();
    }
}
