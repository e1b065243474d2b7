package app.flashcard;

import androidx.fragment.app.Fragment;

/**
 * Sets D, then runs onStartHook so that subclasses can add a step.
 */
public abstract class FlashcardFragment extends Fragment {

    @Override
    public void O() {
        D = true;
        onStartHook();
    }

    public void onStartHook() {
    }
}
