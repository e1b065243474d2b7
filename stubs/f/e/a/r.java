// Stand-in for the navigation library that MainActivity and HomeFragment call under these short names.
package f.e.a;

/** A state changer that hands each change to its host (MainActivity). */
public final class r implements t {

    /** The host that applies a change, e.g. as a fragment transaction. */
    public interface a {

        void g(s stateChange);
    }

    private final a host;

    public r(a host) {
        this.host = host;
    }

    @Override
    public void a(s stateChange) {
        host.g(stateChange);
    }
}
