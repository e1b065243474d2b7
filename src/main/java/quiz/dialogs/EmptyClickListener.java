/*
 * A stateless dialog button listener that does nothing on click, shared through one static
 * instance.
 */
package quiz.dialogs;

import android.content.DialogInterface;

public final class EmptyClickListener implements DialogInterface.OnClickListener {
    public static final EmptyClickListener instance = new EmptyClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
