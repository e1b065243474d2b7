/*
 * Robolectric tests that drive passage quizzes, compositions and Maths Paper 2 notes from Home
 * through list dialogs, comparing what is shown with rows read directly from quiz.db. passageQuiz
 * runs a whole comprehension or Indatshana quiz, answering all but the last question correctly. It
 * then checks the passage view, the stored high score and the result rows. Helpers tap views and
 * drain the looper, pick a title from the latest list dialog, and build the next activity from the
 * intent the previous one started, so each screen is created as the app would launch it.
 */
package soltelin.zimgrseven;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RecyclerResultDialog;
import app.adapter.TitleAdapter;
import app.prefs.QuizPreferences;
import soltelin.zimgrseven.activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class PassageTest {
    /**
     * Radio buttons for the four options of a question, searched in this order for the one to tap.
     */
    private static final int[] OPTIONS = {R.id.answer_one, R.id.answer_two, R.id.answer_three, R.id.answer_four};
    /**
     * Set by home(). col() also uses it to find the database path, so home() must run first.
     */
    private MainActivity main;

    @Test
    public void comprehensionQuizShowsPassageAndResults() {
        // The function reads the correct option's text from the quiz's current question; the run
        // taps the option whose text equals it.
        passageQuiz("Comprehension", "The Hare and the Well", PassageQuizActivity.class,
                a -> ((PassageQuizActivity) a).currentQuestion.getValueForKey());
    }

    @Test
    public void indatshanaQuizShowsPassageAndResults() {
        passageQuiz("Indatshana", "Insimu kaGogo", IndabaQuizActivity.class,
                a -> ((IndabaQuizActivity) a).currentQuestion.getValueForKey());
    }

    @Test
    public void passageQuizzesWantAnAnswerBeforeNext() {
        String[][] picks = {{"Comprehension", "Saving Water"}, {"Indatshana", "Inja kaSipho"}};
        home();
        for (String[] p : picks) {
            tap(main, R.id.btn_quiz);
            pick(p[0]);
            pick(p[1]);
            Class<? extends Activity> cls = p[0].equals("Indatshana") ? IndabaQuizActivity.class : PassageQuizActivity.class;
            Activity q = next(main, cls);
            // Next with no option chosen must only show a toast, keep question 1 and start
            // nothing.
            tap(q, R.id.next_quiz);
            assertEquals("You must select an answer", ShadowToast.getTextOfLatestToast());
            assertEquals("Question 1 of 4", text(q, R.id.question_number));
            assertNull(shadowOf(q).getNextStartedActivity());
        }
    }

    @Test
    public void compositionOpensEssayAndHelpShowsOnce() {
        home();
        tap(main, R.id.btn_notes);
        pick("Compositions");
        // The Compositions list holds the titles of rows 2 and 3, in id order.
        assertEquals(col("SELECT title FROM Composition WHERE id IN (2,3) ORDER BY id"), titles());
        pick("My Village");
        ReadPassageActivity r = next(main, ReadPassageActivity.class);
        // My Village is row 3, so that row's essay is what the reader must show.
        assertEquals(col("SELECT essay FROM Composition WHERE id=3").get(0), r.passageView.getText().toString());
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        tap(help.findViewById(R.id.btn_ok));
        assertFalse(help.isShowing());
        assertEquals("yes", RuntimeEnvironment.getApplication()
                .getSharedPreferences("share_pref", 0).getString("passage_help_shown", null));

        tap(main, R.id.btn_notes);
        pick("Compositions");
        pick("A Day I Will Never Forget");
        // The dialog count is taken before the second reader opens; an equal count afterwards
        // means the help did not show again.
        int shown = ShadowDialog.getShownDialogs().size();
        r = next(main, ReadPassageActivity.class);
        assertEquals(col("SELECT essay FROM Composition WHERE id=2").get(0), r.passageView.getText().toString());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void mathsPaper2UnitOpensItsPageAndBackWalksHistory() {
        home();
        tap(main, R.id.btn_notes);
        pick("Maths Paper 2");
        pick("Percentages");
        WebViewActivity w = next(main, WebViewActivity.class);
        assertEquals("file:///android_asset/questions/percentages.html", shadowOf(w.webView).getLastLoadedUrl());
        // With WebView history, Back goes back a page and keeps the activity open; without
        // history, Back finishes it.
        shadowOf(w.webView).setCanGoBack(true);
        w.onBackPressed();
        assertEquals(1, shadowOf(w.webView).getGoBackInvocations());
        assertFalse(w.isFinishing());
        shadowOf(w.webView).setCanGoBack(false);
        w.onBackPressed();
        assertTrue(w.isFinishing());
    }

    private void passageQuiz(String menu, String title, Class<? extends Activity> cls, Function<Activity, String> key) {
        home();
        tap(main, R.id.btn_quiz);
        pick(menu);
        pick(title);
        Activity q = next(main, cls);
        String quizTable = menu.equals("Indatshana") ? "IndatshanaQuiz" : "ComprehensionQuiz";
        // The menu label doubles as the passage table name, and both quiz tables link to it
        // through comprehension_id.
        List<String> qs = col("SELECT question FROM " + quizTable + " WHERE comprehension_id=(SELECT id FROM "
                + menu + " WHERE title=?)", title);
        int n = qs.size();
        // Each sample passage has four questions, which makes the expected score 75.
        assertEquals(4, n);

        // The quiz's view_passage button opens the reader. Its intent is consumed here, so the
        // quiz's next started activity is the result screen.
        tap(q, R.id.view_passage);
        ReadPassageActivity r = next(q, ReadPassageActivity.class);
        assertEquals(col("SELECT passage FROM " + menu + " WHERE title=?", title).get(0), r.passageView.getText().toString());

        String lastKey = null, lastChosen = null;
        for (int i = 0; i < n; i++) {
            assertEquals("Question " + (i + 1) + " of " + n, text(q, R.id.question_number));
            assertEquals(qs.get(i), text(q, R.id.question));
            lastKey = key.apply(q);
            // all right but the last
            for (int id : OPTIONS) {
                RadioButton b = q.findViewById(id);
                // True for the key's option on questions 1 to 3, and for a wrong option on the
                // last. With n = 4 that gives 3 right out of 4, a score of 75.
                if (b.getText().toString().equals(lastKey) == (i < n - 1)) {
                    lastChosen = b.getText().toString();
                    tap(b);
                    break;
                }
            }
            tap(q, R.id.next_quiz);
        }
        // After the last Next the quiz finishes itself and starts PassageResultActivity.
        assertTrue(q.isFinishing());
        // The best score is saved under the menu label, here as 75.
        assertEquals(75, new QuizPreferences(q).getHighScore(menu));
        PassageResultActivity res = next(q, PassageResultActivity.class);
        assertEquals("Score: 75.0%", text(res, R.id.score_text));
        LinearLayout rows = res.findViewById(R.id.result_container);
        assertEquals(n, rows.getChildCount());
        for (int i = 0; i < n; i++) {
            ImageView mark = rows.getChildAt(i).findViewById(R.id.question_icon);
            // Rows 1 to 3 show the good mark and row 4 shows the bad one.
            assertEquals(i < n - 1 ? R.drawable.goodmark : R.drawable.badmark,
                    shadowOf(mark.getDrawable()).getCreatedFromResId());
        }
        View last = rows.getChildAt(n - 1);
        assertEquals("Your answer: " + lastChosen, ((TextView) last.findViewById(R.id.your_answer)).getText().toString());
        assertEquals("Correct answer: " + lastKey, ((TextView) last.findViewById(R.id.correct_answer)).getText().toString());
    }

    private void home() {
        RuntimeEnvironment.getApplication().getSharedPreferences("share_pref", 0)
                .edit().putString("intro_shown", "yes").commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private static void tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static RecyclerView list() {
        RecyclerView rv = ((RecyclerResultDialog) ShadowDialog.getLatestDialog()).recyclerView;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    private static List<String> titles() {
        // Reads the adapter's titles field; pick relies on its order matching the row positions.
        return ((TitleAdapter) list().getAdapter()).titles;
    }

    private static void pick(String title) {
        // indexOf gives -1 for a missing title, which fails the assertion naming that title.
        int pos = titles().indexOf(title);
        assertTrue(title, pos >= 0);
        tap(list().findViewHolderForAdapterPosition(pos).itemView);
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // handled only once.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, i).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    private List<String> col(String sql, String... args) {
        List<String> out = new ArrayList<>();
        // Arguments bind to the ? placeholders; try-with-resources closes the cursor and then the
        // database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("quiz.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY); Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        return out;
    }
}
