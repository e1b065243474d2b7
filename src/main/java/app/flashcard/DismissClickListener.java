package app.flashcard;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog when the view is clicked.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * Each click dismisses this same dialog, fixed when the listener is built.
     */
    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
