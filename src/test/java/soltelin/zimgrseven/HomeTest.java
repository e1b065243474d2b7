/*
 * Robolectric tests of the Home screen, plus shared helpers that other tests import statically.
 * home() starts MainActivity with the notice already accepted, and unlocked() reads a flashcard
 * table straight from the app's database file. text() reads a view's text, and click() clicks a
 * view and drains the main looper. The tests check that Home's tip comes from an unlocked GP card,
 * that its quiz counters format the quiz_prefs values, and that both cards open their targets.
 */
package soltelin.zimgrseven;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import soltelin.zimgrseven.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static MainActivity home() {
        Context c = RuntimeEnvironment.getApplication();
        // Storing intro_shown as yes before the activity starts keeps the notice dialog from
        // opening over Home.
        c.getSharedPreferences("share_pref", 0).edit().putString("intro_shown", "yes").commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** The deck's unlocked cards (id below 50), in id order, read from the shipped database. */
    static List<String> unlocked(Activity a, String table) {
        List<String> out = new ArrayList<>();
        // Opened read-only at the path the app resolves for its own database, so the rows match
        // the shipped data.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                a.getDatabasePath(a.getString(R.string.database)).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT info FROM " + table + " WHERE id<50 ORDER BY id", null)) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        db.close();
        return out;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Click handlers may post work, so the main looper is drained before the caller asserts
        // anything.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void homeShowsTipCountersAndOpensStatistics() {
        // Only Maths has a stored best, so the best line reads Maths at 85 percent.
        RuntimeEnvironment.getApplication().getSharedPreferences("quiz_prefs", 0).edit()
                .putInt("quiz_attempts", 7).putInt("complete_attempts", 5)
                .putInt("quiz_passes", 3).putInt("Maths_high", 85).commit();
        MainActivity a = home();
        String tip = text(a, R.id.card_info);
        assertTrue(tip, unlocked(a, "GpFlashcard").contains(tip));

        click(a, R.id.card_linear_parent);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Tapping the tip card opens a dialog that repeats the same tip text.
        assertEquals(tip, ((TextView) d.findViewById(R.id.info)).getText().toString());
        d.findViewById(R.id.btn_ok).performClick();
        assertFalse(d.isShowing());

        assertEquals("Total Attempts - 7", text(a, R.id.qCard_attempts));
        assertEquals("Completed - 5", text(a, R.id.qCard_complete));
        assertEquals("Passes - 3", text(a, R.id.qCard_passes));
        assertEquals("Maths Best - 85%", text(a, R.id.qCard_best));

        click(a, R.id.quiz_details_linear_layout);
        assertEquals("Statistics", text(a, R.id.toolbar_title));
    }

    /** Unpaid: every tip, on each rebuild of Home (back from Statistics), is an unlocked card. */
    @Test
    public void tipsNeverComeFromLockedCards() {
        MainActivity a = home();
        List<String> free = unlocked(a, "GpFlashcard");
        // Thirty Statistics-and-back round trips, each one rebuilding Home and checking the tip it
        // then shows.
        for (int i = 0; i < 30; i++) {
            click(a, R.id.quiz_details_linear_layout);
            a.onBackPressed();
            ShadowLooper.idleMainLooper();
            assertEquals("Grade 7", text(a, R.id.toolbar_title));
            String tip = text(a, R.id.card_info);
            assertTrue(tip, free.contains(tip));
        }
    }
}
