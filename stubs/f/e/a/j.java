// Stand-in for the navigation library that MainActivity and HomeFragment call under these short names.
package f.e.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/** The backstack: the history, its state changer and the listeners told after each change. */
public final class j {

    /** The history, the last key on top. */
    public List<Object> d;

    /** The navigator that owns this backstack. */
    public a g;

    /** Told after each change has completed. */
    public final List<a.c> i = new LinkedList<>();

    private t stateChanger;
    private boolean changing;

    public j(List<?> initialKeys) {
        d = new ArrayList<>(initialKeys);
    }

    /** Checks that the backstack may be changed now: not from inside a change. */
    public void a() {
        if (changing) {
            throw new IllegalStateException("The backstack cannot be changed while a state change is under way.");
        }
    }

    /** Sets a new history and, when a state changer is set, hands it the change. */
    public void d(List<?> newHistory, int direction, boolean initialize, boolean force) {
        a();
        g_2<Object> previous = g_2.g(d).g();
        d = new ArrayList<>(newHistory);
        if (stateChanger != null) {
            deliver(new s(previous, g_2.g(d).g(), direction));
        }
    }

    /** Whether a state changer is set. */
    public boolean e() {
        return stateChanger != null;
    }

    /** True only while a change is under way. */
    public boolean f() {
        return changing;
    }

    /** Removes the state changer. */
    public void g() {
        stateChanger = null;
    }

    /** A copy of the history. */
    public List<Object> h() {
        return new ArrayList<>(d);
    }

    /**
     * Sets the state changer and hands it the current history as an initializing change: the
     * previous history is empty, so nothing already shown is taken down.
     */
    public void j(t stateChanger, int mode) {
        a();
        this.stateChanger = stateChanger;
        deliver(new s(g_2.g(Collections.emptyList()).g(), g_2.g(d).g(), 0));
    }

    private void deliver(s stateChange) {
        changing = true;
        try {
            stateChanger.a(stateChange);
        } finally {
            changing = false;
        }
        for (a.c listener : new ArrayList<>(i)) {
            listener.a(stateChange);
        }
    }
}
