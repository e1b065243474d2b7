/*
 * Stateless dialog button listener whose click does nothing, shared through one static instance.
 */
package quiz.dialogs;

import android.content.DialogInterface;

public final class NoActionClickListener implements DialogInterface.OnClickListener {
    public static final NoActionClickListener instance = new NoActionClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
