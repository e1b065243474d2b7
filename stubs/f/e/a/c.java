// Stand-in for the navigation library that MainActivity and HomeFragment call under these short names.
package f.e.a;

/** The key filter; this app keeps every key. */
public class c {
}
