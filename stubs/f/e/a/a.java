// Stand-in for the navigation library that MainActivity and HomeFragment call under these short names.
package f.e.a;

import java.util.List;

/** The navigator: owns the backstack and forwards its changes to the activity's state changer. */
public final class a {

    /** Told after each completed change. */
    public interface c {

        void a(s stateChange);
    }

    /** The state clear strategy type. */
    public interface d_2 {
    }

    /** Its own state changer, set on the backstack: forwards each change to j while k is true. */
    public final t b = new t() {
        @Override
        public void a(s stateChange) {
            if (k) {
                j.a(stateChange);
            }
        }
    };

    /** The completion listener it registers on its backstack; it does nothing. */
    public final c c = new c() {
        @Override
        public void a(s stateChange) {
        }
    };

    public f.e.a.c d;
    public f.e.a.d_2 e;
    public d_2 f_3;

    /** The backstack. */
    public j g;

    /** The scope manager; no scopes are registered in this app. */
    public final o i = new o();

    /** The activity's state changer. */
    public t j;

    /** Whether j is set. */
    public boolean k;

    /** Restores a saved history into the backstack; null restores nothing. */
    public void a(f.e.b.a saved) {
        if (saved != null) {
            g.d(saved.keys, 0, true, false);
        }
    }

    /** The current history. */
    public g_2<Object> c() {
        return g_2.g(g.d).g();
    }

    /** Goes back to the key when the history holds it, else goes forward onto it. */
    public void e(Object key) {
        List<Object> history = g.h();
        int index = history.indexOf(key);
        if (index < 0) {
            history.add(key);
            g.d(history, 1, false, false);
        } else if (index < history.size() - 1) {
            // The history is cut after the key. A key already on top leaves the history as it
            // is, so then no change is made.
            g.d(history.subList(0, index + 1), -1, false, false);
        }
    }
}
