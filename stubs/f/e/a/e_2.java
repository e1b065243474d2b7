// Stand-in for the navigation library that MainActivity and HomeFragment call under these short names.
package f.e.a;

/** The state clear strategy; this app keeps no per-key state to clear. */
public class e_2 implements a.d_2 {
}
