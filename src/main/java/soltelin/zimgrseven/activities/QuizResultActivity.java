/*
 * Shows the outcome of a subject quiz from two intent extras: a Gson-encoded QuizSummary under
 * RESULT_OBJECT and a percentage string under TOTAL_SCORE. onCreate applies the stored theme and
 * sets up the toolbar and the banner ad. It then opens the Room database and hands summary.results
 * and the database to a QuizResultAdapter, which fills a vertical RecyclerView.
 */
package soltelin.zimgrseven.activities;

import soltelin.zimgrseven.R;
import soltelin.zimgrseven.database.QuizDB;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import app.adapter.QuizResultAdapter;
import app.labels.QuizSummary;
import app.prefs.AppPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;

import java.util.Objects;

/**
 * Result screen of a subject quiz: the percentage QuizActivity worked out and one row per answered
 * question, in the order asked.
 */
public final class QuizResultActivity extends AppCompatActivity {
    public AppPreferences userPrefs;
    /**
     * Opened in onCreate with main-thread queries allowed, so the adapter's lookups can run on the
     * UI thread without Room rejecting them.
     */
    public QuizDB db;
    public QuizSummary summary;
    public RecyclerView resultList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userPrefs = new AppPreferences(this);
        // The theme must be set before setContentView. Any stored value other than the light theme
        // gives the dark theme.
        setTheme(Objects.equals(userPrefs.getTheme(), getString(R.string.theme_light)) ? R.style.AppTheme : R.style.DarkTheme);
        setContentView(R.layout.activity_quiz_result);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle("Quiz Results");

        MobileAds.initialize(this, NoOpListener.INSTANCE);
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        // The adapter looks up each question's image in the Question table.
        db = Room.databaseBuilder(getApplicationContext(), QuizDB.class, getString(R.string.database))
                .allowMainThreadQueries().build();

        // QuizActivity sends the summary as Gson JSON and the percentage as text, e.g. "77.0".
        Intent intent = getIntent();
        summary = new Gson().fromJson(intent.getStringExtra("RESULT_OBJECT"), QuizSummary.class);
        TextView scoreView = findViewById(R.id.score_text);
        scoreView.setText("Score: " + intent.getStringExtra("TOTAL_SCORE") + "%");

        resultList = findViewById(R.id.result_list);
        // A RecyclerView lays out no rows until it has a layout manager; LinearLayoutManager
        // stacks them vertically in list order.
        resultList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the same list object the summary holds; no copy is made here.
        resultList.setAdapter(new QuizResultAdapter(this, summary.results, db));
    }
}
