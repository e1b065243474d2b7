/*
 * No-op listener for the end dialog's OK button; pressing it only lets the dialog close.
 */
package app.flashcard;

import android.content.DialogInterface;

public final class AgricDismissListener implements DialogInterface.OnClickListener {
    public static final AgricDismissListener INSTANCE = new AgricDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
