/*
 * Builds the about screen: it reads the saved theme, wraps the host activity in a matching theme,
 * and inflates the about layout through an inflater cloned into that wrapper so the views take
 * that theme. It sets a version label and wires the button to open an info dialog whose style
 * follows the same setting, compared again on each click. Both fields are filled in onCreateView
 * and read later by the click handler, so the handler relies on onCreateView having run first.
 */
package app.flashcard;

import soltelin.zimgrseven.R;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import app.prefs.AppPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AboutFragment extends Fragment {
    /**
     * Built in onCreateView from the activity and either AppTheme or DarkTheme; the cloned
     * inflater uses it as its context.
     */
    public ContextThemeWrapper contextWrapper;
    public AppPreferences userPrefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        Context context = getContext();
        AppPreferences appPrefs;
        if (context != null) {
            Intrinsics.checkNotNullExpressionValue(context, "it");
            appPrefs = new AppPreferences(context);
        } else {
            appPrefs = null;
        }
        // getContext() is null while the fragment is detached; then no preferences exist and the
        // method stops with a NullPointerException.
        if (appPrefs == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        userPrefs = appPrefs;

        if (userPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
            throw null;
        }

        // Case-sensitive, null-safe comparison with the light theme name; any other stored value,
        // null included, selects DarkTheme.
        if (StringsKt.equals(userPrefs.getTheme(), getString(R.string.theme_light), false)) {
            contextWrapper = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        } else {
            contextWrapper = new ContextThemeWrapper(getActivity(), R.style.DarkTheme);
        }

        // The clone has the wrapper as its context, so inflated views resolve their attributes
        // from the chosen style.
        LayoutInflater themedInflater = inflater.cloneInContext(contextWrapper);
        Intrinsics.checkNotNullExpressionValue(themedInflater, "inflater.cloneInContext(contextWrapper)");
        View rootView = themedInflater.inflate(R.layout.fragment_about, container, false);
        View findViewById = rootView.findViewById(R.id.tv_app_ver);
        Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById(R.id.tv_app_ver)");
        TextView textView = (AppCompatTextView) findViewById;
        View findViewById2 = rootView.findViewById(R.id.abtBtn);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "rootView.findViewById(R.id.abtBtn)");
        Button button = (Button) findViewById2;
        // The label shows this fixed literal; nothing here reads the installed package's version.
        textView.setText("version 39 build 9.1.b");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View button) {
                String aboutText = getString(R.string.about_text);
                Intrinsics.checkNotNullExpressionValue(aboutText, "getString(R.string.about_text)");

                AppPreferences appPreferences = userPrefs;
                if (appPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
                    throw null;
                }
                // The comparison runs again at click time, so the dialog follows whatever
                // getTheme() returns then.
                boolean isLight = StringsKt.equals(appPreferences.getTheme(), getString(R.string.theme_light),
                        false);

                Context context = getContext();
                AlertDialog.Builder alertBuilder;
                // Light keeps the context's default dialog style; every other value uses
                // DarkDialogTheme. A detached fragment has no context, so either branch ends in a
                // NullPointerException.
                if (isLight) {
                    if (context != null) {
                        alertBuilder = new AlertDialog.Builder(context);
                    } else {
                        alertBuilder = null;
                    }
                    if (alertBuilder == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    if (context != null) {
                        alertBuilder = new AlertDialog.Builder(context, R.style.DarkDialogTheme);
                    } else {
                        alertBuilder = null;
                    }
                    if (alertBuilder == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }

                alertBuilder.setMessage(aboutText);
                alertBuilder.setTitle("INFO");
                alertBuilder.setIcon(R.mipmap.ic_launcher);
                // Back or an outside touch also closes this dialog, not only the button.
                alertBuilder.setCancelable(true);

                // The shared listener has no body; the dialog closes through AlertDialog's own
                // dismissal on a button press.
                DialogInterface.OnClickListener listener = AboutDialogListener.INSTANCE;
                alertBuilder.setPositiveButton("OK, GOT IT", listener);
                alertBuilder.show();
            }
        });
        return rootView;

    }

    @Override
    public void onDestroyView() {
        // Unlike FlashcardFragment, no hook runs after super.onDestroyView().
        super.onDestroyView();
    }
}
