package app.flashcard;

import android.view.View;

/**
 * Mode 0 steps forward and mode 1 steps back; target must be an AgricFlashcardFragment or the cast
 * throws.
 */
public final class AgricNavClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View view) {
        if (mode == 0) {
            AgricFlashcardFragment agricFlashcardFragment = (AgricFlashcardFragment) target;

            // On the last card, next opens the end dialog instead of moving past count - 1.
            if (agricFlashcardFragment.position < agricFlashcardFragment.count - 1) {
                AgricFlashcardFragment agricFlashcardFragment2 = (AgricFlashcardFragment) target;
                agricFlashcardFragment2.position++;
                agricFlashcardFragment2.showCard(agricFlashcardFragment2.position);
            } else {
                ((AgricFlashcardFragment) target).showEndDialog();
            }

        } else if (mode == 1) {

            AgricFlashcardFragment agricFlashcardFragment3 = (AgricFlashcardFragment) target;
            if (agricFlashcardFragment3.position > 0) {
                agricFlashcardFragment3.position--;
            }
            ((AgricFlashcardFragment) target).showCard(((AgricFlashcardFragment) target).position);
        } else {
            // Any other mode throws.
            throw null;
        }
    }

    public AgricNavClickListener(int i, Object obj) {
        mode = i;
        target = obj;
    }
}
