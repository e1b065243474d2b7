// Stand-in for the navigation library that MainActivity and HomeFragment call under these short names.
package f.e.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The scope manager. This app registers no scoped services, so its tree stays empty. */
public final class o {

    /** The scope tree. */
    public final d_2 b = new d_2();

    /** The back handlers already asked during one back press. */
    public final Map<Object, Boolean> c = new IdentityHashMap<>();

    /** A node of the scope tree. */
    public static final class c {
        public Object a_4;
        public String b;
        public List<String> c = new ArrayList<>();
        public boolean d;
        public boolean e;
    }

    /** The scope tree: each node with the services of its scope. */
    public static final class d_2 {

        public final Map<c, Scope> a = new LinkedHashMap<>();

        /** The scope of the node with that tag, or an empty scope. */
        public Scope b(String tag) {
            for (Map.Entry<c, Scope> node : a.entrySet()) {
                if (tag.equals(node.getKey().b)) {
                    return node.getValue();
                }
            }
            return new Scope();
        }
    }

    /** The stand-in's own holder for the services of one scope (public so callers can reach a()). */
    public static final class Scope {

        private final Map<String, Object> services = new LinkedHashMap<>();

        /** The service entries, in registration order. */
        public Set<Map.Entry<String, Object>> a() {
            return Collections.unmodifiableMap(services).entrySet();
        }
    }
}
