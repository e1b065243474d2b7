/*
 * Declares an empty interface whose only member is an empty generic nested interface b_2.
 */
package g.k;

public interface d_2 {
    interface b_2<T> {
    }
}
