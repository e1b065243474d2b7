// Stand-in for the navigation library that MainActivity and HomeFragment call under these short names.
package f.e.a.u;

import android.app.Fragment;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.List;

/**
 * The headless fragment that hosts the navigator under the tag "NAVIGATOR_BACKSTACK_HOST". It is
 * retained, so it and its navigator survive the activity's recreation.
 */
@SuppressWarnings("deprecation")
public final class a extends Fragment {

    public f.e.a.t c;
    public f.e.a.c d;
    public f.e.a.d_2 e;
    public f.e.a.a.d_2 f_3;
    public List<f.e.a.a.c> g;
    public boolean h;

    /** The navigator, built once. */
    public f.e.a.a i;

    /** The initial history. */
    public List<?> j;

    /** The container of the screens. */
    public FrameLayout k;

    /** The saved bundle, holding the navigator's state under "NAVIGATOR_STATE_BUNDLE". */
    public Bundle l_2;

    public a() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        l_2 = savedInstanceState;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (i != null) {
            outState.putParcelable("NAVIGATOR_STATE_BUNDLE", new f.e.b.a(i.c()));
        }
    }
}
