package app.flashcard;

import androidx.fragment.app.Fragment;

/**
 * Runs super.onDestroyView(), then runs onStartHook so that subclasses can add a step.
 */
public abstract class FlashcardFragment extends Fragment {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onStartHook();
    }

    public void onStartHook() {
    }
}
