/*
 * Handles the accept button of the intro notice dialog. When the notice checkbox is ticked, it
 * records that the intro was shown and closes the dialog; otherwise it shows a centred toast and
 * leaves the dialog open. The checkbox is read from a shared Kotlin Ref holder at click time, so
 * the holder's element must be set before the first click.
 */
package quiz.dialogs;

import soltelin.zimgrseven.activities.MainActivity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import app.prefs.AppPreferences;

import kotlin.jvm.internal.Ref;

public final class IntroAcceptListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Ref.ObjectRef checkBoxRef;
    public final Dialog dialog;

    public IntroAcceptListener(MainActivity activity, Ref.ObjectRef checkBoxRef, Dialog dialog) {
        this.activity = activity;
        this.checkBoxRef = checkBoxRef;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CheckBox checkBox = (CheckBox) this.checkBoxRef.element;
        if (checkBox != null) {
            if (checkBox.isChecked()) {
                AppPreferences userPrefs = this.activity.userPrefs;
                SharedPreferences.Editor edit = userPrefs.prefs.edit();
                // Saved as the string yes under intro_shown; apply writes the change
                // asynchronously.
                edit.putString("intro_shown", "yes");
                edit.apply();
                this.dialog.dismiss();
            } else {
                Toast toast = Toast.makeText(this.activity, "please read the notice", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else {
            // An unset checkbox reference throws NullPointerException rather than being ignored.
            throw new NullPointerException();
        }
    }
}
