package app.wrapper;

import app.wrapper.c;

/**
 * Adds no members; all behaviour comes from the extended interface.
 */
public interface Wrapper<T> extends c {


}
