package unnamed;

import soltelin.zimgrseven.R;
import soltelin.zimgrseven.activities.QuizActivity;
import app.flashcard.HomeFragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Starts a quiz of 20, 25 or 40 questions (variant 0, 1 or 2) for the given category and closes the dialog.
 */
public final class QuizLengthClickListener  implements View.OnClickListener {

    public final int variant;
    public final Object host;
    public final Object category;
    public final Object dialog;

    /**
     * Arguments are stored untyped and only cast in onClick. misc_0 must be a HomeFragment, misc_1
     * a String and misc_2 a Dialog, or the click fails.
     */
    public QuizLengthClickListener(int variant, Object misc_0, Object misc_1, Object misc_2){
        super();
        this.variant = variant;
        this.host = misc_0;
        this.category = misc_1;
        this.dialog = misc_2;
    }
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any variant other than 0, 1 or 2 throws NullPointerException on click.
        switch (this.variant){
            case 0:
            {
                Intent intent = new Intent(((HomeFragment)host).requireContext(), QuizActivity.class);
                // Extra keys are read from string resources, so the receiver must look them up
                // through the same resources.
                intent.putExtra(((HomeFragment)host).getString(R.string.quiz_num), 20);
                intent.putExtra(((HomeFragment)host).getString(R.string.quiz_categ), (String) category);
                ((HomeFragment)host).startActivity(intent);
                ((Dialog)dialog).dismiss();
                break;
            }
            case 1:
            {
                Intent intent = new Intent(((HomeFragment)host).requireContext(), QuizActivity.class);
                intent.putExtra(((HomeFragment)host).getString(R.string.quiz_num), 25);
                intent.putExtra(((HomeFragment)host).getString(R.string.quiz_categ), (String) category);
                ((HomeFragment)host).startActivity(intent);
                ((Dialog)dialog).dismiss();
                break;
            }
            case 2:
            {
                Intent intent = new Intent(((HomeFragment)host).requireContext(), QuizActivity.class);
                intent.putExtra(((HomeFragment)host).getString(R.string.quiz_num), 40);
                intent.putExtra(((HomeFragment)host).getString(R.string.quiz_categ), (String) category);
                ((HomeFragment)host).startActivity(intent);
                ((Dialog)dialog).dismiss();
                break;
            }
            default:
                throw null;
        }
    }

}
