/*
 * Handles a click by launching QuizActivity with two extras taken from the fields fixed at
 * construction: a question count picked by variant and the category string. It then dismisses the
 * dialog it was given. Both extra keys are strings resolved from the host fragment's resources.
 */
package app.flashcard;

import soltelin.zimgrseven.R;
import soltelin.zimgrseven.activities.QuizActivity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Starts a quiz of 20, 25 or 40 questions (variant 0, 1 or 2) for the given category and closes the dialog.
 */
public final class QuizLengthClickListener  implements View.OnClickListener {

    /**
     * Selects the question count; only 0, 1 and 2 are handled by onClick.
     */
    public final int variant;
    public final HomeFragment host;
    public final String category;
    public final Dialog dialog;

    public QuizLengthClickListener(int variant, HomeFragment host, String category, Dialog dialog){
        super();
        this.variant = variant;
        this.host = host;
        this.category = category;
        this.dialog = dialog;
    }
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant){
            case 0:
            {
                // requireContext throws if the host fragment is not attached to a context at click
                // time.
                Intent intent = new Intent(host.requireContext(), QuizActivity.class);
                // The key is the resolved text of R.string.quiz_num, not the resource id, so a
                // reader must look it up by the same string.
                intent.putExtra(host.getString(R.string.quiz_num), 20);
                intent.putExtra(host.getString(R.string.quiz_categ), category);
                host.startActivity(intent);
                dialog.dismiss();
                break;
            }
            case 1:
            {
                Intent intent = new Intent(host.requireContext(), QuizActivity.class);
                intent.putExtra(host.getString(R.string.quiz_num), 25);
                intent.putExtra(host.getString(R.string.quiz_categ), category);
                host.startActivity(intent);
                dialog.dismiss();
                break;
            }
            case 2:
            {
                Intent intent = new Intent(host.requireContext(), QuizActivity.class);
                intent.putExtra(host.getString(R.string.quiz_num), 40);
                intent.putExtra(host.getString(R.string.quiz_categ), category);
                host.startActivity(intent);
                dialog.dismiss();
                break;
            }
            // Any other variant throws NullPointerException from throw null, without starting an
            // activity or dismissing the dialog.
            default:
                throw null;
        }
    }

}
