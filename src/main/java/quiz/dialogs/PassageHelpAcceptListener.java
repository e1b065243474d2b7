/*
 * Accept button listener for the passage help dialog: it records passage_help_shown as yes in the
 * activity's preferences and then dismisses the dialog.
 */
package quiz.dialogs;

import soltelin.zimgrseven.activities.ReadPassageActivity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import app.prefs.AppPreferences;

public final class PassageHelpAcceptListener implements View.OnClickListener {
    public final ReadPassageActivity activity;
    public final Dialog dialog;

    public PassageHelpAcceptListener(ReadPassageActivity readPassageActivity, Dialog dialog) {
        this.activity = readPassageActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppPreferences appPreferences = this.activity.prefs;
        if (appPreferences != null) {
            SharedPreferences.Editor edit = appPreferences.prefs.edit();
            edit.putString("passage_help_shown", "yes");
            edit.apply();
            this.dialog.dismiss();
            return;
        }
        // Reached only while the activity's prefs field is still null, in which case the flag is
        // not saved and the dialog stays open.
        throw new NullPointerException();
    }
}
