/*
 * Drives the app under Robolectric from the home screen, the way a user would. open() taps the
 * home quiz button, picks rows in the RecyclerResultDialog lists, and then taps a title or a
 * length button; it returns the Intent that MainActivity started. play() builds the quiz from that
 * Intent, answers it while checking each question against the copied quiz.db, and then checks the
 * score and the per-question marks on the result screen. The tests then read the counters and
 * scores that the quiz wrote to quiz_prefs. Every click is followed by idle(), so that dialogs and
 * started activities exist before they are checked.
 */
package soltelin.zimgrseven;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RecyclerResultDialog;
import app.labels.KeyedValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import soltelin.zimgrseven.activities.IndabaQuizActivity;
import soltelin.zimgrseven.activities.MainActivity;
import soltelin.zimgrseven.activities.PassageQuizActivity;
import soltelin.zimgrseven.activities.QuizActivity;
import soltelin.zimgrseven.activities.QuizResultActivity;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * Built by the first open() call in a test and reused by later calls, so the intro preference
     * is written only once per test. JUnit makes a fresh test instance per test method, so no test
     * sees another test's activity.
     */
    private MainActivity main;

    /**
     * Runs whatever the main looper has queued. A click only posts work such as showing a dialog
     * or starting an activity, so without this step the checks that follow would see the old
     * screen.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * A RecyclerView creates and binds its row views only during a layout pass, so rows can't be
     * found before this runs. The width is fixed at 1000 px, and callers pass a height tall enough
     * for every row to be bound at once.
     */
    private static void layout(RecyclerView rv, int h) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, h);
    }

    private static void pick(String title) {
        // The cast throws if the newest dialog is some other dialog type, so this must follow a
        // click that opened a list dialog.
        RecyclerView rv = ((RecyclerResultDialog) ShadowDialog.getLatestDialog()).recyclerView;
        layout(rv, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // Only rows within the 4000 px laid out are children, so a title further down the list
            // is never matched and ends in fail.
            if (((TextView) row.findViewById(R.id.title)).getText().toString().equals(title)) {
                row.performClick();
                idle();
                return;
            }
        }
        fail("no row " + title);
    }

    /** Home → Quizzes → item → a title, or a length button for a subject; the started Intent. */
    private Intent open(String item, String title, int button) {
        if (main == null) {
            // Written to share_pref before MainActivity is built, so the value is already in place
            // when the activity is created.
            RuntimeEnvironment.getApplication().getSharedPreferences("share_pref", 0).edit()
                    .putString("intro_shown", "yes").commit();
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            idle();
        }
        // Every call starts again from the home screen's quiz button on the same MainActivity, so
        // one test can open several quizzes in a row.
        main.findViewById(R.id.btn_quiz).performClick();
        idle();
        pick(item);
        if (title != null) {
            pick(title);
        } else {
            // With no title, the chosen subject shows a dialog of length buttons. The chosen
            // button must both start the quiz and close that dialog.
            Dialog d = ShadowDialog.getLatestDialog();
            d.findViewById(button).performClick();
            idle();
            assertFalse(d.isShowing());
        }
        // Robolectric removes each Intent from the started queue as it returns it, so every open()
        // call gets the Intent that its own clicks started.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void answer(QuizActivity a, boolean right) {
        // The text of the correct option, which is then compared with the text of each of the four
        // radio buttons.
        String key = a.currentQuestion.getValueForKey();
        for (RadioButton b : new RadioButton[] {a.answerOne, a.answerTwo, a.answerThree, a.answerFour}) {
            // Clicks the first button whose match with the key equals right. For right=false that
            // is the first wrong option; for right=true it is the option whose text equals the
            // key.
            if (b.getText().toString().equals(key) == right) {
                b.performClick();
                return;
            }
        }
        fail("no option for " + a.currentQuestion.code);
    }

    /**
     * Gives -1 for a key that was never written, so an expected -1 in the tests means that counter
     * or score was never stored.
     */
    private static int prefInt(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("quiz_prefs", 0).getInt(key, -1);
    }

    /** Plays the started quiz, answering the first `right` correctly; returns marks with no result row. */
    private Map<Integer, Boolean> play(Intent intent, int n, int right) {
        // setup() runs create, start and resume, and the attempt counter must already be 1 by
        // then, before any answer is given.
        QuizActivity a = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
        assertEquals(1, prefInt("quiz_attempts"));
        assertEquals("Question 1 of " + n, a.questionNumberView.getText().toString());
        // Pressing next with nothing selected must show a toast and stay on question 1.
        a.nextButton.performClick();
        idle();
        assertEquals("You must select an answer", ShadowToast.getTextOfLatestToast());
        assertEquals("Question 1 of " + n, a.questionNumberView.getText().toString());
        // The activity's own copy of quiz.db, opened read-only, so each shown question can be
        // looked up by its id.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                a.getDatabasePath("quiz.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Map<Integer, Boolean> marks = new HashMap<>();
        for (int i = 0; i < n; i++) {
            KeyedValues q = a.currentQuestion;
            assertEquals("Question " + (i + 1) + " of " + n, a.questionNumberView.getText().toString());
            // Every question drawn for this subject must come from categ 5 and have an id below
            // 750.
            assertTrue(q.code < 750);
            try (Cursor c = db.rawQuery("SELECT categ, image FROM Question WHERE id=" + q.code, null)) {
                assertTrue(c.moveToFirst());
                assertEquals(5, c.getInt(0));
                // An image column of "none" means the image view is hidden. Any other value means
                // the view is visible and holds a decoded bitmap.
                boolean img = !"none".equals(c.getString(1));
                assertEquals(img, a.questionImage.getVisibility() == View.VISIBLE);
                if (img) {
                    assertNotNull(((BitmapDrawable) a.questionImage.getDrawable()).getBitmap());
                }
            }
            answer(a, i < right);
            // Keyed by question id. The result rows remove their entries below, so a question
            // shown twice would fail the assertNotNull on its second row.
            marks.put(q.code, i < right);
            a.nextButton.performClick();
            idle();
        }
        db.close();
        // Pressing next on the last question must finish the quiz and start QuizResultActivity.
        assertTrue(a.isFinishing());
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(QuizResultActivity.class.getName(), result.getComponent().getClassName());
        QuizResultActivity r = Robolectric.buildActivity(QuizResultActivity.class, result).setup().get();
        // The expected score uses integer division with a fixed ".0", which holds when right*100
        // divides evenly by n: 20 of 40 gives "Score: 50.0%", and 9 of 20 gives 45.
        assertEquals("Score: " + (right * 100 / n) + ".0%",
                ((TextView) r.findViewById(R.id.score_text)).getText().toString());
        // A height of 400000 px lets every row, up to 40, be bound, so the child count equals n.
        layout(r.resultList, 400000);
        assertEquals(n, r.resultList.getChildCount());
        for (int i = 0; i < n; i++) {
            View row = r.resultList.getChildAt(i);
            String num = ((TextView) row.findViewById(R.id.question_number)).getText().toString();
            // Turns "QUESTION 442" into 442. Each removal ensures that every question gets exactly
            // one row with the mark it was given.
            Boolean good = marks.remove(Integer.parseInt(num.substring("QUESTION ".length())));
            assertNotNull(num, good);
            ImageView icon = row.findViewById(R.id.question_icon);
            assertEquals(good ? R.drawable.goodmark : R.drawable.badmark,
                    shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        return marks;
    }

    /** Job 4: the three lengths, then a 40-question Maths quiz at exactly 50% passes. */
    @Test
    public void subjectQuiz() {
        // The three length buttons start quizzes of 20, 25 and 40 questions. Each open() goes back
        // through the home screen.
        assertEquals(20, open("Maths", null, R.id.btn_quiz20).getIntExtra("QUIZ_NUM", 0));
        assertEquals(25, open("Maths", null, R.id.btn_quiz40).getIntExtra("QUIZ_NUM", 0));
        Intent intent = open("Maths", null, R.id.btn_quiz50);
        assertEquals(QuizActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Maths", intent.getStringExtra("QUIZ_CATEGORY_NAME"));
        assertEquals(40, intent.getIntExtra("QUIZ_NUM", 0));
        // 20 right out of 40 is 50%, which counts as a pass: it is stored as the high mark, while
        // the low mark and the fail count stay unwritten.
        assertTrue(play(intent, 40, 20).isEmpty());
        assertEquals(50, prefInt("Maths_high"));
        assertEquals(-1, prefInt("Maths_low"));
        assertEquals(1, prefInt("quiz_passes"));
        assertEquals(-1, prefInt("quiz_fails"));
        assertEquals(1, prefInt("complete_attempts"));
    }

    /** Below 50 fails; a lower score replaces the low mark and leaves a better high mark. */
    @Test
    public void failingScoreKeepsHighAndLowersLow() {
        // Seeds a high mark of 60 and a low mark of 70. A score of 9 of 20 (45%) is below both, so
        // only the low mark changes.
        RuntimeEnvironment.getApplication().getSharedPreferences("quiz_prefs", 0).edit()
                .putInt("Maths_high", 60).putInt("Maths_low", 70).commit();
        play(open("Maths", null, R.id.btn_quiz20), 20, 9);
        assertEquals(60, prefInt("Maths_high"));
        assertEquals(45, prefInt("Maths_low"));
        assertEquals(-1, prefInt("quiz_passes"));
        assertEquals(1, prefInt("quiz_fails"));
        assertEquals(1, prefInt("complete_attempts"));
    }

    /** A category with fewer questions than asked gives a shorter quiz; one with none says so. */
    @Test
    public void categoryShorterThanAsked() {
        // open() comes first because it builds MainActivity, which puts quiz.db where the quiz
        // reads it. The same Intent is then replayed against the edited database.
        Intent intent = open("Maths", null, R.id.btn_quiz50);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                main.getDatabasePath("quiz.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Keeps only three categ 5 questions, all with ids below 750, so a request for 40 yields a
        // 3-question quiz.
        db.execSQL("DELETE FROM Question WHERE categ=5 AND id NOT IN"
                + " (SELECT id FROM Question WHERE categ=5 AND id<750 LIMIT 3)");
        QuizActivity a = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
        assertEquals("Question 1 of 3", a.questionNumberView.getText().toString());
        // With no categ 5 rows left, a fresh quiz hides the next button and shows a toast.
        db.execSQL("DELETE FROM Question WHERE categ=5");
        db.close();
        a = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
        assertEquals(View.GONE, a.nextButton.getVisibility());
        assertEquals("No quiz on Maths yet", ShadowToast.getTextOfLatestToast());
    }

    /** Job 11: Back asks to confirm; NO stays, YES finishes, in each of the three quizzes. */
    @Test
    public void backPressConfirms() {
        // All three quizzes are opened through the same MainActivity, one after another.
        Intent[] intents = {
            open("Maths", null, R.id.btn_quiz20),
            open("Comprehension", "Market Day", 0),
            open("Indatshana", "Inja kaSipho", 0)};
        Class<?>[] types = {QuizActivity.class, PassageQuizActivity.class, IndabaQuizActivity.class};
        for (int i = 0; i < 3; i++) {
            assertEquals(types[i].getName(), intents[i].getComponent().getClassName());
            Activity a = Robolectric.buildActivity(types[i].asSubclass(Activity.class), intents[i]).setup().get();
            // NO comes first, on purpose: the activity is still running after it, so the same
            // activity can be backed out of again and then confirmed with YES.
            for (boolean yes : new boolean[] {false, true}) {
                a.onBackPressed();
                idle();
                AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
                assertTrue(d.isShowing());
                assertEquals("Are you Sure you want to quit this quiz?",
                        ((TextView) d.findViewById(android.R.id.message)).getText().toString());
                assertEquals("Grade 7", ((TextView) d.findViewById(R.id.alertTitle)).getText().toString());
                d.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
                idle();
                assertFalse(d.isShowing());
                assertEquals(yes, a.isFinishing());
            }
        }
    }
}
