package app.flashcard;

import android.view.View;

/**
 * Mode 0 steps forward and mode 1 steps back; target must be a GpFlashcardFragment or the cast
 * throws.
 */
public final class GpNavClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View it) {
        if (mode == 0) {
            GpFlashcardFragment gpFlashcardFragment = (GpFlashcardFragment) target;
            // On the last card, next opens the end dialog rather than moving past count - 1.
            if (gpFlashcardFragment.position < gpFlashcardFragment.count - 1) {
                GpFlashcardFragment gpFlashcardFragment2 = (GpFlashcardFragment) target;
                gpFlashcardFragment2.position++;
                gpFlashcardFragment2.showCard(gpFlashcardFragment2.position);
            } else {
                ((GpFlashcardFragment) target).showEndDialog();
            }
        } else if (mode == 1) {
            GpFlashcardFragment gpFlashcardFragment3 = (GpFlashcardFragment) target;
            if (gpFlashcardFragment3.position > 0) {
                gpFlashcardFragment3.position--;
            }
            ((GpFlashcardFragment) target).showCard(((GpFlashcardFragment) target).position);
        } else {
            // Any other mode throws.
            throw null;
        }
    }

    public GpNavClickListener(int i, Object obj) {
        mode = i;
        target = obj;
    }
}
