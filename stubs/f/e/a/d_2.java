// Stand-in for the navigation library that MainActivity and HomeFragment call under these short names.
package f.e.a;

/** The key parceler; keys here are Parcelable and are saved as they are. */
public class d_2 {
}
