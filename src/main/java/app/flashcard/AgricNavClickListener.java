/*
 * Steps through AgricFlashcardFragment by changing its position field and asking it to show a card
 * or the end dialog.
 */
package app.flashcard;

import android.view.View;

/**
 * Mode 0 steps forward and mode 1 steps back on the target fragment.
 */
public final class AgricNavClickListener implements View.OnClickListener {
    public final int mode;
    public final AgricFlashcardFragment target;

    @Override
    public final void onClick(View view) {
        if (mode == 0) {

            // With count 10, position 9 opens the end dialog and stays 9.
            if (target.position < target.count - 1) {
                target.position++;
                target.showCard(target.position);
            } else {
                target.showEndDialog();
            }

        } else if (mode == 1) {

            // Position never drops below 0; at 0 the first card is shown again.
            if (target.position > 0) {
                target.position--;
            }
            target.showCard(target.position);
        } else {
            // Any other mode throws NullPointerException.
            throw null;
        }
    }

    public AgricNavClickListener(int mode, AgricFlashcardFragment target) {
        this.mode = mode;
        this.target = target;
    }
}
