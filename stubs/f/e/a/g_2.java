// Stand-in for the navigation library that MainActivity and HomeFragment call under these short names.
package f.e.a;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** An immutable history: the list of keys, the last one on top. */
public final class g_2<T> extends AbstractList<T> {

    /** The keys, for contains(). */
    public final Collection<T> c;

    private final List<T> keys;

    private g_2(List<T> keys) {
        this.keys = Collections.unmodifiableList(new ArrayList<>(keys));
        this.c = this.keys;
    }

    /** A builder that starts from the given keys. */
    public static <T> a<T> g(List<? extends T> keys) {
        return new a<>(keys);
    }

    @Override
    public T get(int index) {
        return keys.get(index);
    }

    @Override
    public int size() {
        return keys.size();
    }

    /** Builds a history. */
    public static final class a<T> {

        private final List<T> keys;

        private a(List<? extends T> keys) {
            this.keys = new ArrayList<>(keys);
        }

        /** Drops the last key. */
        public a<T> k() {
            keys.remove(keys.size() - 1);
            return this;
        }

        /** Builds the history from the keys held now. */
        public g_2<T> g() {
            return new g_2<>(keys);
        }
    }
}
