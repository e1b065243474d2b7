/*
 * No-op listener for the end dialog's OK button; pressing it only lets the dialog close.
 */
package app.flashcard;

import android.content.DialogInterface;

public final class GpDismissListener implements DialogInterface.OnClickListener {
    public static final GpDismissListener INSTANCE = new GpDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
