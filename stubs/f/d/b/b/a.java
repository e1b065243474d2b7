// Stand-in for the navigation library that MainActivity and HomeFragment call under these short names.
package f.d.b.b;

import android.app.Activity;

/** Finds the navigator of an activity or of a fragment's activity. */
public final class a {

    private a() {
    }

    /** The navigator held by the activity's "NAVIGATOR_BACKSTACK_HOST" fragment. */
    @SuppressWarnings("deprecation")
    public static f.e.a.a j(Activity activity) {
        f.e.a.u.a host = (f.e.a.u.a) activity.getFragmentManager().findFragmentByTag("NAVIGATOR_BACKSTACK_HOST");
        return host.i;
    }

    /** The navigator of the fragment's activity. */
    public static f.e.a.a k(androidx.fragment.app.Fragment fragment) {
        return j(fragment.requireActivity());
    }
}
