/*
 * Subclass of b_2 that adds only an empty public no-argument constructor.
 */
package app.common;

public class BaseWrapper extends b_2 {
    public BaseWrapper() {
    }
}
