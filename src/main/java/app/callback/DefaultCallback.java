/*
 * Exposes one shared INSTANCE of this member-less d_2.b_2 implementation over Object.
 */
package app.callback;

import g.k.d_2;

public final class DefaultCallback  implements d_2.b_2<Object> {

    public static final DefaultCallback INSTANCE = new DefaultCallback();

}
