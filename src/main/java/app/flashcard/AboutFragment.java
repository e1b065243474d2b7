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

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import app.prefs.AppPreferences;

/**
 * Shows the app version and an info dialog, both styled from the saved theme setting.
 */
public final class AboutFragment extends Fragment {
    public ContextThemeWrapper contextWrapper;
    public AppPreferences userPrefs;

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            g.l.b.e_2.e("inflater");
            throw null;
        }
        Context context = l();
        AppPreferences appPrefs;
        if (context != null) {
            g.l.b.e_2.b(context, "it");
            appPrefs = new AppPreferences(context);
        } else {
            appPrefs = null;
        }
        if (appPrefs == null) {
            g.l.b.e_2.d();
            throw null;
        }
        userPrefs = appPrefs;

        if (userPrefs == null) {
            g.l.b.e_2.f("userPrefs");
            throw null;
        }

        // Only a theme matching theme_light selects AppTheme; any other stored value falls back to
        // DarkTheme.
        if (f.d.b.b.a.h(userPrefs.getTheme(), z(R.string.theme_light), false, 2)) {
            contextWrapper = new ContextThemeWrapper(i(), R.style.AppTheme);
        } else {
            contextWrapper = new ContextThemeWrapper(i(), R.style.DarkTheme);
        }

        // Inflating through the cloned inflater applies the chosen theme to this layout only, not
        // to the inflater that was passed in.
        LayoutInflater cloneInContext = inflater.cloneInContext(contextWrapper);
        g.l.b.e_2.b(cloneInContext, "inflater.cloneInContext(contextWrapper)");
        View rootView = cloneInContext.inflate(R.layout.fragment_about, container, false);
        View findViewById = rootView.findViewById(R.id.tv_app_ver);
        g.l.b.e_2.b(findViewById, "rootView.findViewById(R.id.tv_app_ver)");
        TextView textView = (AppCompatTextView) findViewById;
        View findViewById2 = rootView.findViewById(R.id.abtBtn);
        g.l.b.e_2.b(findViewById2, "rootView.findViewById(R.id.abtBtn)");
        Button button = (Button) findViewById2;
        // The version text is fixed here, not read from the package.
        textView.setText("version 39 build 9.1.b");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View button) {
                // Theme and context are looked up on every click rather than captured when the
                // view was built; a missing context throws.
                String aboutText = z(R.string.about_text);
                g.l.b.e_2.b(aboutText, "getString(R.string.about_text)");

                AppPreferences appPreferences = userPrefs;
                if (appPreferences == null) {
                    g.l.b.e_2.f("userPrefs");
                    throw null;
                }
                boolean equals = f.d.b.b.a.h(appPreferences.getTheme(), z(R.string.theme_light),
                        false, 2);

                Context context = l();
                e.b.c.g_2.a alertBuilder;
                if (equals) {
                    if (context != null) {
                        alertBuilder = new e.b.c.g_2.a(context);
                    } else {
                        alertBuilder = null;
                    }
                    if (alertBuilder == null) {
                        g.l.b.e_2.d();
                        throw null;
                    }
                } else {
                    if (context != null) {
                        alertBuilder = new e.b.c.g_2.a(context, R.style.DarkDialogTheme);
                    } else {
                        alertBuilder = null;
                    }
                    if (alertBuilder == null) {
                        g.l.b.e_2.d();
                        throw null;
                    }
                }

                AlertController.b_2 bld = alertBuilder.a;

                bld.g = aboutText;
                bld.e = "INFO";
                bld.c = R.mipmap.ic_launcher;
                bld.l = true;

                // Closing the info dialog has no further effect.
                DialogInterface.OnClickListener listener = AboutDialogListener.INSTANCE;
                bld.h = "OK, GOT IT";
                bld.i = listener;
                e.b.c.g_2.a dialogBuilder = alertBuilder;
                dialogBuilder.b();
            }
        });
        return rootView;

    }

    @Override
    public void O() {
        // Unlike FlashcardFragment, no hook runs after D is set.
        D = true;
    }
}
