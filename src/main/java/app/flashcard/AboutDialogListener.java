/*
 * Shared button listener whose onClick does nothing; an AlertDialog dismisses itself after any
 * button press.
 */
package app.flashcard;

import android.content.DialogInterface;

public final class AboutDialogListener implements DialogInterface.OnClickListener {
    public static final AboutDialogListener INSTANCE = new AboutDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
