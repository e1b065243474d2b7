package app.screen;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

/**
 * Base class for all screen destinations in the app.
 * Each screen represents a destination that can be navigated to.
 */
public abstract class Screen implements Parcelable{
    /**
     * Creates the Fragment instance for this screen.
     */
    public abstract Fragment createFragment();

    /**
     * Returns the title for this screen.
     */
    public abstract String getTitle();

    /**
     * Converts this screen destination into a fragment that carries this
     * screen in its arguments under "FRAGMENT_KEY".
     */
    public final Fragment toFragment() {
        Fragment fragment = this.createFragment();
        // If no bundle exists a new one is made; otherwise its entries are kept and FRAGMENT_KEY
        // is added or replaced.
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }

        // Stored as a Parcelable, so each subclass needs a matching CREATOR to be read back.
        bundle.putParcelable("FRAGMENT_KEY", this);
        fragment.setArguments(bundle);
        return fragment;
    }
}
