/*
 * Plain JUnit checks, without Robolectric, of helper code the app ships. They cover:
 * CollectionToArrayKt.toArray in its one- and two-argument forms, StringUtil.substringAfterLast,
 * CombinedContext lookup, removal, folding and equality, and getValueForKey on KeyedValues,
 * LabelSlots and TextSlots.
 */
package soltelin.zimgrseven;

import static org.junit.Assert.*;

import app.common.StringUtil;
import app.labels.KeyedValues;
import app.labels.LabelSlots;
import app.labels.TextSlots;
import g.k.CombinedContext;
import g.l.b.CollectionToArrayKt;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import org.junit.Test;

public class UtilTest {

    /** Reports size n but iterates over items. */
    private static <T> AbstractCollection<T> sized(int n, List<T> items) {
        // Because size() differs from what the iterator yields, the toArray tests show that the
        // result follows the items actually iterated. A reported size of 2 with no items gives 0,
        // and a size of 1 or 9 over three items gives 3.
        return new AbstractCollection<T>() {
            public Iterator<T> iterator() { return items.iterator(); }
            public int size() { return n; }
        };
    }

    @Test
    public void toArrayBothForms() {
        List<String> abc = Arrays.asList("a", "b", "c");
        assertEquals(0, CollectionToArrayKt.toArray(Collections.emptyList()).length);
        assertEquals(0, CollectionToArrayKt.toArray(sized(2, Collections.emptyList())).length);
        assertArrayEquals(new Object[]{"a", "b", "c"}, CollectionToArrayKt.toArray(sized(1, abc)));
        assertArrayEquals(new Object[]{"a", "b", "c"}, CollectionToArrayKt.toArray(sized(9, abc)));

        // An array long enough is filled in place and returned. The slot just after the last item
        // is set to null and later slots are left alone: index 3 becomes null while index 4 keeps
        // "x". With no items, index 0 is nulled.
        String[] big = {"x", "x", "x", "x", "x"};
        assertSame(big, CollectionToArrayKt.toArray(Collections.emptyList(), big));
        assertNull(big[0]);
        big[0] = "x";
        assertSame(big, CollectionToArrayKt.toArray(abc, big));
        assertArrayEquals(new String[]{"a", "b", "c", null, "x"}, big);

        String[] small = new String[1];
        // An array too short is replaced by a new one of the same component type, here String[],
        // sized to the items.
        Object[] grown = CollectionToArrayKt.toArray(abc, small);
        assertNotSame(small, grown);
        assertEquals(String[].class, grown.getClass());
        assertArrayEquals(new String[]{"a", "b", "c"}, grown);
        Object[] more = CollectionToArrayKt.toArray(sized(1, abc), new String[1]);
        assertEquals(String[].class, more.getClass());
        assertArrayEquals(new String[]{"a", "b", "c"}, more);
        // A String[0] with a reported size of 9 still yields a String[] of exactly three items.
        Object[] fewer = CollectionToArrayKt.toArray(sized(9, abc), new String[0]);
        assertEquals(String[].class, fewer.getClass());
        assertArrayEquals(new String[]{"a", "b", "c"}, fewer);
    }

    @Test
    public void substringAfterLast() {
        // With 2 as the last argument, the text after the last delimiter is returned, or the whole
        // input if there is no delimiter. A trailing delimiter gives "".
        assertEquals("c", StringUtil.substringAfterLast("a.b.c", '.', null, 2));
        assertEquals("abc", StringUtil.substringAfterLast("abc", '.', null, 2));
        assertEquals("", StringUtil.substringAfterLast("a.b.", '.', null, 2));
        assertThrows(NullPointerException.class, () -> StringUtil.substringAfterLast(null, '.', null, 2));
        // With 1 as the last argument, input without the delimiter returns the third argument
        // instead.
        assertEquals("x", StringUtil.substringAfterLast("abc", '.', "x", 1));
        assertThrows(NullPointerException.class, () -> StringUtil.substringAfterLast("a.b", '.', null, 1));
    }

    /**
     * A context element with its own key and a name. toString gives the name, which the fold and
     * toString checks rely on.
     */
    static final class El extends AbstractCoroutineContextElement {
        final String name;
        El(CoroutineContext.Key<El> key, String name) { super(key); this.name = name; }
        @Override public String toString() { return name; }
    }

    /**
     * Each call makes a new anonymous key, and keys are told apart by identity, so the four keys
     * in the test are all distinct.
     */
    private static CoroutineContext.Key<El> key() { return new CoroutineContext.Key<El>() {}; }

    @Test
    public void combinedContextLookups() {
        CoroutineContext.Key<El> ka = key(), kb = key(), kc = key(), kd = key();
        El a = new El(ka, "A"), b = new El(kb, "B"), c = new El(kc, "C");
        CombinedContext ab = new CombinedContext(a, b);
        // Nested on the left: ((A, B), C). get() has to find an element at either depth, and gives
        // null for a key that is not present.
        CombinedContext abc = new CombinedContext(ab, c);
        assertSame(a, abc.get(ka));
        assertSame(b, abc.get(kb));
        assertSame(c, abc.get(kc));
        assertNull(abc.get(kd));

        // Removing the outer element returns the left part itself, and removing an absent key
        // returns the same object. Removing an inner element rebuilds (B, C), and removing from a
        // pair returns the remaining element alone.
        assertSame(ab, abc.minusKey(kc));
        assertSame(abc, abc.minusKey(kd));
        assertEquals(new CombinedContext(b, c), abc.minusKey(ka));
        assertSame(b, ab.minusKey(ka));

        // Folding visits the elements from the innermost left, so the order is A, B, C.
        assertEquals("ABC", abc.fold("", (acc, e) -> acc + e));
        assertEquals("[A, B, C]", abc.toString());

        // Equality ignores nesting and order. It needs the same elements with the same keys, so a
        // different element under kb, or an extra element, breaks it.
        assertEquals(abc, new CombinedContext(new CombinedContext(c, a), b));
        assertNotEquals(abc, ab);
        assertNotEquals(ab, abc);
        assertNotEquals(ab, new CombinedContext(a, new El(kb, "B2")));
        assertNotEquals(abc, new CombinedContext(new CombinedContext(a, b), new El(kd, "D")));
    }

    @Test
    public void keyMatchingIgnoresCaseAndRejectsOtherKeys() {
        KeyedValues k = new KeyedValues();
        LabelSlots l = new LabelSlots();
        TextSlots t = new TextSlots();
        k.valueA = "w"; k.valueB = "x"; k.valueC = "y"; k.valueD = "z";
        l.valueA = "w"; l.valueB = "x"; l.valueC = "y"; l.valueD = "z";
        t.valueA = "w"; t.valueB = "x"; t.valueC = "y"; t.valueD = "z";
        String[] keys = {"a", "b", "c", "d", "A", "B", "C", "D"};
        for (int i = 0; i < keys.length; i++) {
            // i % 4 picks the expected letter. For example, i = 5 is key "B", which expects "x".
            String want = "wxyz".substring(i % 4, i % 4 + 1);
            k.key = keys[i]; l.key = keys[i]; t.key = keys[i];
            assertEquals(want, k.getValueForKey());
            assertEquals(want, l.getValueForKey());
            assertEquals(want, t.getValueForKey());
        }
        // Only single letters a to d in either case match. An empty key, "e", "ab" or a leading
        // space gives "" from KeyedValues and null from the other two.
        for (String other : new String[]{"", "e", "ab", " a"}) {
            k.key = other; l.key = other; t.key = other;
            assertEquals("", k.getValueForKey());
            assertNull(l.getValueForKey());
            assertNull(t.getValueForKey());
        }
    }
}
