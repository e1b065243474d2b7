/*
 * Dialog button listener that frees the quiz screen's current bitmap, if there is one, and then
 * finishes that QuizActivity.
 */
package quiz.dialogs;

import soltelin.zimgrseven.activities.QuizActivity;

import android.content.DialogInterface;
import android.graphics.Bitmap;

public final class FinishQuizListener implements DialogInterface.OnClickListener {
    public final QuizActivity activity;

    public FinishQuizListener(QuizActivity quizActivity) {
        this.activity = quizActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Bitmap bitmap = this.activity.currentBitmap;
        if (bitmap != null) {
            // Recycling frees the bitmap's pixel memory; the field is cleared so nothing draws the
            // recycled bitmap later.
            bitmap.recycle();
            this.activity.currentBitmap = null;
        }
        this.activity.finish();
    }
}
