/*
 * Declares an empty public interface with no methods or constants at all.
 */
package app.wrapper;

public interface c {
}
