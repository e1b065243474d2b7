/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package app.common;

public class b_2 {
}
