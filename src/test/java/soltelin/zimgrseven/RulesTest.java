/*
 * Tests rules below the screens directly, without going through the home screen. These are: how
 * the result screen renders a Gson-encoded QuizSummary, the preference keys that QuizPreferences
 * writes, and Room's check of the shipped database's schema. copyDb() puts a copy of the asset
 * database under a given name and can run SQL on it before anything opens it.
 */
package soltelin.zimgrseven;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import app.labels.QuestionRecord;
import app.labels.QuizSummary;
import app.prefs.QuizPreferences;
import com.google.gson.Gson;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import soltelin.zimgrseven.activities.QuizResultActivity;
import soltelin.zimgrseven.database.QuizDB;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Robolectric gives each test a fresh application, so the database files and preferences
     * written here don't carry over between tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Copies the shipped database as MainActivity does, optionally changing it first. */
    private File copyDb(String name, String... sql) throws Exception {
        File f = app.getDatabasePath(name);
        f.getParentFile().mkdirs();
        try (InputStream in = app.getAssets().open("databases/quiz.db")) {
            // Files.copy fails if the target file already exists, so each name can be copied only
            // once per test. This is why the schema test uses two names.
            Files.copy(in, f.toPath());
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        for (String s : sql) db.execSQL(s);
        db.close();
        return f;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void resultRowsTrimTextsAndShowMarksAndImages() throws Exception {
        // Copied under the name in R.string.database. The QuestionRecord carries no image, so the
        // image shown for question 442 has to come from this database by its id.
        copyDb(app.getString(R.string.database));
        QuizSummary summary = new QuizSummary();
        // Question 442 has the image q_shape1.png, question 1 has "none".
        summary.results.add(new QuestionRecord(442, " \tWhat shape?\n", "\n Square ", " Square\t", true));
        summary.results.add(new QuestionRecord(1, " \n ", "Bulawayo", "  Harare", false));
        // The summary travels as a JSON string extra, and the total score as the string "50.0".
        Intent intent = new Intent(app, QuizResultActivity.class)
                .putExtra("RESULT_OBJECT", new Gson().toJson(summary)).putExtra("TOTAL_SCORE", "50.0");
        QuizResultActivity activity = Robolectric.buildActivity(QuizResultActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rv = activity.resultList;
        // Lays out the list so that findViewHolderForAdapterPosition finds bound rows. Before a
        // layout pass it returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);

        View good = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("QUESTION 442", text(good, R.id.question_number));
        assertEquals("What shape?", text(good, R.id.real_question));
        assertEquals("Your answer: Square", text(good, R.id.your_answer));
        assertEquals("Correct answer: Square", text(good, R.id.correct_answer));
        ImageView image = good.findViewById(R.id.resultImageView);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        assertEquals(R.drawable.goodmark, shadowOf(((ImageView) good.findViewById(R.id.question_icon)).getDrawable()).getCreatedFromResId());

        View bad = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("QUESTION 1", text(bad, R.id.question_number));
        assertEquals("", text(bad, R.id.real_question));
        assertEquals("Your answer: Bulawayo", text(bad, R.id.your_answer));
        assertEquals("Correct answer: Harare", text(bad, R.id.correct_answer));
        assertEquals(View.GONE, bad.findViewById(R.id.resultImageView).getVisibility());
        assertEquals(R.drawable.badmark, shadowOf(((ImageView) bad.findViewById(R.id.question_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void quizPreferencesWriteTheKeysTheScreensRead() {
        QuizPreferences q = new QuizPreferences(app);
        // Two failures count to 2. English gets only a high mark, so its low key is never written
        // and getLowScore falls back to 0, not -1.
        q.recordFailure();
        q.recordFailure();
        q.incrementQuizAttempts();
        q.incrementQuizPasses();
        q.incrementCompleteAttempts();
        q.setHighScore("Maths", 80);
        q.setLowScore("Maths", 20);
        q.setHighScore("English", 60);
        SharedPreferences p = app.getSharedPreferences("quiz_prefs", 0);
        assertEquals(2, p.getInt("quiz_fails", -1));
        assertEquals(1, p.getInt("quiz_attempts", -1));
        assertEquals(1, p.getInt("quiz_passes", -1));
        assertEquals(1, p.getInt("complete_attempts", -1));
        assertEquals(80, p.getInt("Maths_high", -1));
        assertEquals(20, p.getInt("Maths_low", -1));
        assertEquals(60, p.getInt("English_high", -1));
        assertFalse(p.contains("English_low"));
        assertEquals(0, q.getLowScore("English"));
    }

    private static void open(Application app, String name) {
        // Room opens the database only on first use, so getWritableDatabase() is what triggers the
        // schema check. Main-thread queries are allowed because the test runs on the main thread.
        Room.databaseBuilder(app, QuizDB.class, name).allowMainThreadQueries().build()
                .getOpenHelper().getWritableDatabase();
    }

    @Test
    public void schemaCheckPassesShippedDatabaseAndNamesDifferingTable() throws Exception {
        // Without room_master_table Room validates the schema of a pre-packaged database.
        copyDb("ok.db", "DROP TABLE room_master_table");
        open(app, "ok.db");

        // One extra column in IndatshanaQuiz is enough to fail the check, and the error message
        // must name that table first.
        copyDb("bad.db", "DROP TABLE room_master_table", "ALTER TABLE IndatshanaQuiz ADD COLUMN extra TEXT");
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> open(app, "bad.db"));
        assertTrue(e.getMessage(), e.getMessage().startsWith("Pre-packaged database has an invalid schema: IndatshanaQuiz("));
    }
}
