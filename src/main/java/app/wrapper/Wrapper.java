/*
 * Generic interface over T that extends c and declares no members of its own.
 */
package app.wrapper;

public interface Wrapper<T> extends c {


}
