/*
 * Robolectric tests for the flashcard decks reached from Home. They drive the real MainActivity
 * and check card text against the unlocked rows (id below 50) of the app database. Helpers open a
 * deck through the list dialog, go back, assert the shown card and fetch the end-of-deck dialog.
 * The tests cover stepping and saved place, deck edges, an emptied deck, and a saved place beyond
 * the unlocked end. Saved places live in share_pref as zero-based indexes under gp_flashcard and
 * agric_flashcard.
 */
package soltelin.zimgrseven;

import static org.junit.Assert.*;
import static soltelin.zimgrseven.HomeTest.*;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.adapter.RecyclerResultDialog;
import app.adapter.TitleAdapter;
import soltelin.zimgrseven.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class FlashcardTest {
    /**
     * Deck titles as listed in the dialog. Helpers compare these by reference, so callers must
     * pass the constants themselves.
     */
    static final String GP = "GP Facts", AGRIC = "Agric Notes";

    /** Home's Flashcards button, then the deck picked from the list dialog. */
    static void open(MainActivity a, String deck) {
        click(a, R.id.btn_cards);
        RecyclerView rv = ((RecyclerResultDialog) ShadowDialog.getLatestDialog()).recyclerView;
        // The dialog's list has no view holders until it is measured and laid out, so an exact
        // 1000 by 2000 pass creates them for lookup by position.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            TitleAdapter.TitleViewHolder h = (TitleAdapter.TitleViewHolder) rv.findViewHolderForAdapterPosition(i);
            // There is no break, so every row whose title matches is clicked.
            if (h.titleView.getText().toString().equals(deck)) h.itemView.performClick();
        }
        // Runs work posted to the main looper, so the deck screen exists before any assertion.
        ShadowLooper.idleMainLooper();
    }

    static void back(MainActivity a) {
        a.onBackPressed();
        ShadowLooper.idleMainLooper();
    }

    /** Shows card n (1-based) of the deck's unlocked cards. */
    static void showing(MainActivity a, List<String> cards, int n) {
        // Each unlocked deck holds ten cards, so the counter always reads out of 10.
        assertEquals("number " + n + " of 10", text(a, R.id.tv_curr));
        assertEquals(cards.get(n - 1), text(a, R.id.tv_que));
    }

    static List<String> cards(MainActivity a, String deck) {
        return unlocked(a, deck == GP ? "GpFlashcard" : "AgricFlashcard");
    }

    static AlertDialog endDialog() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("share_pref", 0);
    }

    @Test
    public void decksStepSaveTheirPlaceAndRestart() {
        MainActivity a = home();
        List<String> gp = cards(a, GP), agric = cards(a, AGRIC);
        open(a, GP);
        showing(a, gp, 1);
        click(a, R.id.btn_next);
        click(a, R.id.btn_next);
        showing(a, gp, 3);
        click(a, R.id.btn_prev);
        showing(a, gp, 2);
        back(a);
        open(a, AGRIC);
        showing(a, agric, 1);
        click(a, R.id.btn_next);
        back(a);
        // GP went Next twice then Prev, ending on card 2. Agric went Next once, from card 1 to 2.
        // So both saved places are index 1.
        assertEquals(1, prefs().getInt("gp_flashcard", -1));
        assertEquals(1, prefs().getInt("agric_flashcard", -1));

        for (String deck : new String[] {GP, AGRIC}) {
            List<String> cards = deck == GP ? gp : agric;
            open(a, deck);
            // Reopening resumes at the saved card 2 rather than at the first card.
            showing(a, cards, 2);
            for (int n = 3; n <= 10; n++) {
                click(a, R.id.btn_next);
                showing(a, cards, n);
            }
            // Next on card 10 goes past the end and opens the end dialog.
            click(a, R.id.btn_next);
            // The negative button is RESTART, which returns to card 1.
            endDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
            showing(a, cards, 1);
            back(a);
        }
    }

    /** Prev on card 1 stays there; OK on the end dialog keeps the last card, also on reopening. */
    @Test
    public void edgesOfTheDeck() {
        MainActivity a = home();
        for (String deck : new String[] {GP, AGRIC}) {
            List<String> cards = cards(a, deck);
            open(a, deck);
            click(a, R.id.btn_prev);
            showing(a, cards, 1);
            // Ten Next clicks: nine reach card 10, and the tenth opens the end dialog.
            for (int n = 2; n <= 11; n++) click(a, R.id.btn_next);
            // The positive button is OK, which keeps card 10 shown and saved.
            endDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            showing(a, cards, 10);
            back(a);
            open(a, deck);
            showing(a, cards, 10);
            back(a);
        }
    }

    /** Unpaid with no unlocked cards: the end dialog opens; RESTART and Prev show no card. */
    @Test
    public void emptyDeckShowsNoCard() {
        MainActivity a = home();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                a.getDatabasePath("quiz.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        for (String deck : new String[] {AGRIC, GP}) {
            // Removing every row below id 50 leaves the deck with no unlocked cards.
            db.execSQL("DELETE FROM " + (deck == GP ? "GpFlashcard" : "AgricFlashcard") + " WHERE id<50");
            open(a, deck);
            endDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
            click(a, R.id.btn_prev);
            assertEquals("", text(a, R.id.tv_que));
            // Home needs an unlocked GP card for its tip, so only the Agric deck goes back to it.
            if (deck == AGRIC) back(a);
        }
        db.close();
    }

    /** Unpaid: a saved place at or past the unlocked end (left by a full deck) shows no card but
     *  the end dialog, whose RESTART goes to card 1 of the unlocked deck. */
    @Test
    public void savedPlacePastUnlockedEndOpensEndDialog() {
        // Index 10 is one past the last of the ten unlocked cards.
        prefs().edit().putInt("gp_flashcard", 10).putInt("agric_flashcard", 10).commit();
        MainActivity a = home();
        for (String deck : new String[] {GP, AGRIC}) {
            open(a, deck);
            assertEquals("", text(a, R.id.tv_que));
            endDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
            showing(a, cards(a, deck), 1);
            back(a);
        }
    }
}
