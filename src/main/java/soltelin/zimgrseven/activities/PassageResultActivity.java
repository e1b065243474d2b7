/*
 * Shows the outcome of a passage quiz, built once in onCreate from two intent extras: a
 * Gson-encoded QuizSession under PASSAGE_RESULT and a percentage string under PASSAGE_SCORE. The
 * stored theme is applied first, then the layout, the toolbar and the banner ad. Last, one
 * inflated row per entry of session.results is appended to result_container. Nothing is recomputed
 * here; the score text and each row's mark come straight from what the quiz sent.
 */
package soltelin.zimgrseven.activities;

import soltelin.zimgrseven.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.labels.QuestionResult;
import app.labels.QuizSession;
import app.prefs.AppPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;

import java.util.Objects;

/**
 * Result screen of a comprehension or Indatshana quiz: the percentage and one row per answered
 * question. Passage questions have no images, so each row's image stays hidden.
 */
public final class PassageResultActivity extends AppCompatActivity {
    public AppPreferences userPrefs;
    /**
     * Decoded from the PASSAGE_RESULT extra. Each result must carry non-null title and answer
     * strings, since every row trims them.
     */
    public QuizSession session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userPrefs = new AppPreferences(this);
        // The theme must be set before setContentView. Any stored value other than the light theme
        // gives the dark theme.
        setTheme(Objects.equals(userPrefs.getTheme(), getString(R.string.theme_light)) ? R.style.AppTheme : R.style.DarkTheme);
        setContentView(R.layout.activity_passage_result);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle("Passage Results");

        MobileAds.initialize(this, NoOpListener.INSTANCE);
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        // The quiz sends the session as Gson JSON and the percentage as text, e.g. "75.0".
        Intent intent = getIntent();
        session = new Gson().fromJson(intent.getStringExtra("PASSAGE_RESULT"), QuizSession.class);
        TextView scoreView = findViewById(R.id.score_text);
        // No formatting is applied, so a sent "75.0" reads "Score: 75.0%", which is what three
        // right answers out of four produce.
        scoreView.setText("Score: " + intent.getStringExtra("PASSAGE_SCORE") + "%");

        // One view_quiz_result_item row per result, numbered from 1 in the order answered.
        LinearLayout container = findViewById(R.id.result_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < session.results.size(); i++) {
            QuestionResult result = session.results.get(i);
            // attachToRoot is false, so the row gets the container's layout params but is not yet
            // added. The addView call below attaches it; without that call the row would never
            // appear.
            View row = inflater.inflate(R.layout.view_quiz_result_item, container, false);
            ((TextView) row.findViewById(R.id.question_number)).setText("QUESTION " + (i + 1));
            ((TextView) row.findViewById(R.id.real_question)).setText(result.questionTitle.trim());
            ((TextView) row.findViewById(R.id.your_answer)).setText("Your answer: " + result.selectedAnswer.trim());
            ((TextView) row.findViewById(R.id.correct_answer)).setText("Correct answer: " + result.correctAnswer.trim());
            // GONE, unlike INVISIBLE, also frees the space the image would have taken in the row.
            row.findViewById(R.id.resultImageView).setVisibility(View.GONE);
            ((ImageView) row.findViewById(R.id.question_icon))
                    .setImageResource(result.isCorrect ? R.drawable.goodmark : R.drawable.badmark);
            container.addView(row);
        }
    }
}
