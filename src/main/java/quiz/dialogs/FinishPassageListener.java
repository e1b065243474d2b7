/*
 * Dialog button listener that closes the PassageQuizActivity it was built with by calling finish,
 * whichever button was pressed.
 */
package quiz.dialogs;

import soltelin.zimgrseven.activities.PassageQuizActivity;

import android.content.DialogInterface;

public final class FinishPassageListener implements DialogInterface.OnClickListener {
    public final PassageQuizActivity activity;

    public FinishPassageListener(PassageQuizActivity passageQuizActivity) {
        this.activity = passageQuizActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.finish();
    }
}
