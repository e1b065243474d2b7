/*
 * Dialog button listener that closes the IndabaQuizActivity it was built with by calling finish,
 * whichever button was pressed.
 */
package quiz.dialogs;

import soltelin.zimgrseven.activities.IndabaQuizActivity;

import android.content.DialogInterface;

public final class ExitQuizListener implements DialogInterface.OnClickListener {
    public final IndabaQuizActivity activity;

    public ExitQuizListener(IndabaQuizActivity indabaQuizActivity) {
        this.activity = indabaQuizActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.finish();
    }
}
