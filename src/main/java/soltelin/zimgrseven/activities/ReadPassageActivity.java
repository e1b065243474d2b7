/*
 * Displays a passage or essay text, looked up in the Room database by the title carried in the
 * intent. onCreate applies the theme, toolbar and banner ad, then opens the database and chooses a
 * DAO lookup from the TYPE extra. It applies the saved text size and, unless the help was already
 * accepted, calls showHelp.
 */
package soltelin.zimgrseven.activities;

import soltelin.zimgrseven.R;
import soltelin.zimgrseven.database.QuizDB;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.room.Room;

import app.dao.QueryDao;
import app.prefs.AppPreferences;
import quiz.dialogs.PassageHelpAcceptListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Objects;

/**
 * Shows one comprehension passage, Indatshana passage or composition essay, picked by the TYPE
 * extra and found by its title.
 */
public final class ReadPassageActivity extends AppCompatActivity {
    // Read by PassageHelpAcceptListener, which saves the help flag through it.
    public AppPreferences prefs;
    public QuizDB db;
    /**
     * Holds the shown text; PassageTest compares its contents with the matching database column.
     */
    public TextView passageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new AppPreferences(this);
        // The theme must be set before setContentView. Any stored value other than the light theme
        // gives the dark theme.
        setTheme(Objects.equals(prefs.getTheme(), getString(R.string.theme_light)) ? R.style.AppTheme : R.style.DarkTheme);
        setContentView(R.layout.activity_read_passage);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        MobileAds.initialize(this, NoOpListener.INSTANCE);
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        // Main-thread queries are allowed because the DAO lookups below run synchronously inside
        // onCreate.
        db = Room.databaseBuilder(getApplicationContext(), QuizDB.class, getString(R.string.database))
                .allowMainThreadQueries().build();

        Intent intent = getIntent();
        // The title extra's key is the string resource R.string.passage, so senders must use that
        // same resource.
        String title = intent.getStringExtra(getString(R.string.passage));
        String type = intent.getStringExtra("TYPE");
        setTitle(title);

        // TYPE is the comprehension string, "indatshana", or the essays string for compositions.
        QueryDao dao = db.getQuizDao();
        String text;
        // Objects.equals tolerates a missing TYPE: a null type matches neither test and falls
        // through to the composition lookup.
        if (Objects.equals(type, getString(R.string.comprehension))) {
            // The comprehension and Indatshana lookups return an entity whose passage field holds
            // the text, so the title must match a stored row.
            text = dao.findComprehensionByTitle(title).passage;
        } else if (Objects.equals(type, "indatshana")) {
            text = dao.findIndatshanaByTitle(title).passage;
        } else {
            // Unlike the other two lookups, the composition lookup yields the essay string itself.
            text = dao.findCompositionByTitle(title);
        }
        passageView = findViewById(R.id.passage_text);
        // The size is in sp; 18 until the user saves another.
        passageView.setTextSize(prefs.getTextSize());
        passageView.setText(text);

        // The help shows on every opening until its OK button saves "yes".
        if (!Objects.equals(prefs.prefs.getString("passage_help_shown", "no"), "yes")) {
            showHelp();
        }
    }

    /**
     * Builds and shows the reading-tips dialog from tips_dialog. The OK listener is given the
     * dialog so it can close it.
     */
    public final void showHelp() {
        Dialog dialog = new Dialog(this);
        // It must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tips_dialog);
        ((TextView) dialog.findViewById(R.id.title)).setText("Reading tips");
        ((TextView) dialog.findViewById(R.id.info)).setText(
                "Read the whole passage carefully. Scroll down to read more, and press Back when you are done.");
        ((Button) dialog.findViewById(R.id.btn_ok)).setOnClickListener(new PassageHelpAcceptListener(this, dialog));
        dialog.show();
    }
}
