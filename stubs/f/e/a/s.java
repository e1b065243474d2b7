// Stand-in for the navigation library that MainActivity and HomeFragment call under these short names.
package f.e.a;

/** One navigation change: the previous history, the new history and the direction. */
public final class s {

    /** The previous history. */
    public final g_2<Object> a;

    /** The direction: 1 forward, -1 back, anything else replaces. */
    public final int c;

    private final g_2<Object> newHistory;

    s(g_2<Object> previousHistory, g_2<Object> newHistory, int direction) {
        this.a = previousHistory;
        this.newHistory = newHistory;
        this.c = direction;
    }

    /** Gives a history held by this change (e.g. field a) as a g_2. */
    public g_2<Object> a(Object history) {
        @SuppressWarnings("unchecked")
        g_2<Object> keys = (g_2<Object>) history;
        return keys;
    }

    /** The new history. */
    public g_2<Object> b() {
        return newHistory;
    }

    /** The top (last) key of the new history. */
    public Object c() {
        return newHistory.get(newHistory.size() - 1);
    }
}
