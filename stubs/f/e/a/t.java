// Stand-in for the navigation library that MainActivity and HomeFragment call under these short names.
package f.e.a;

/** A state changer: receives each navigation change. Changes are synchronous here. */
public interface t {

    void a(s stateChange);
}
