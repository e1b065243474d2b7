package app.flashcard;

import androidx.fragment.app.Fragment;

/**
 * Runs super.onDestroyView(), then runs afterDestroyView so that subclasses can add a step.
 */
public abstract class FlashcardFragment extends Fragment {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        afterDestroyView();
    }

    public void afterDestroyView() {
    }
}
