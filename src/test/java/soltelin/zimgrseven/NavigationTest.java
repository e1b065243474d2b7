/*
 * Robolectric tests of moving between MainActivity's screens, which are fragments swapped in
 * placeholder_frame, with the toolbar title naming each one. startHome builds the activity through
 * an ActivityController kept in a field, so a test can recreate it. shown() asserts which fragment
 * is visible and that any ad view in it has a request. The tests cover Statistics values from
 * quiz_prefs, the settings item leading to About and its info dialog, the back stack from GP
 * Facts, and the pushed screen surviving recreation.
 */
package soltelin.zimgrseven;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.flashcard.AboutFragment;
import app.flashcard.GpFlashcardFragment;
import app.flashcard.HomeFragment;
import app.flashcard.StatsFragment;
import soltelin.zimgrseven.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Kept so recreatedActivityKeepsThePushedScreen can call recreate; main() returns the current
     * instance even after that.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void startHome() {
        // The notice was accepted on an earlier launch, so Home shows without it.
        app.getSharedPreferences("share_pref", 0).edit().putString("intro_shown", "yes").commit();
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        ShadowLooper.idleMainLooper();
    }

    private MainActivity main() {
        return controller.get();
    }

    private String title() {
        return ((TextView) main().findViewById(R.id.toolbar_title)).getText().toString();
    }

    /** The screen's fragment shown in the container; its ad view got its request. */
    private Fragment shown(Class<?> type) {
        Fragment f = main().getSupportFragmentManager().findFragmentById(R.id.placeholder_frame);
        assertTrue(type.isInstance(f) && f.isVisible());
        View ad = f.requireView().findViewById(R.id.adView);
        // Fragments without an ad view pass this check, since findViewById then gives null.
        assertTrue(ad == null || ((AdView) ad).getRequest() != null);
        return f;
    }

    private void click(View home, int id) {
        home.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private void openGpFacts() {
        click(shown(HomeFragment.class).requireView(), R.id.btn_cards);
        // Looked up by id on the latest dialog rather than through a dialog class.
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // Measuring and laying out the list creates its view holders; before that, a lookup by
        // position finds none.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        // GP Facts must be the first deck in the list.
        assertEquals("GP Facts", text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.title));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void statisticsShowTheStoredCountersAndBestScores() {
        // Attempts, completions, passes, fails and three subject bests are seeded before Home
        // opens Statistics.
        app.getSharedPreferences("quiz_prefs", 0).edit().putInt("quiz_attempts", 7)
                .putInt("complete_attempts", 5).putInt("quiz_passes", 3).putInt("quiz_fails", 2)
                .putInt("Maths_high", 80).putInt("General Paper_high", 65).putInt("Indatshana_high", 40)
                .commit();
        click(shown(HomeFragment.class).requireView(), R.id.quiz_details_linear_layout);
        assertEquals("Statistics", title());
        View v = shown(StatsFragment.class).requireView();
        int[] ids = {R.id.tv_attempts, R.id.tv_attempts_complete, R.id.tv_passes, R.id.tv_fails,
                R.id.tv_math, R.id.tv_gp, R.id.tv_nde_compre, R.id.tv_eng, R.id.tv_sn};
        // tv_eng and tv_sn have no stored best, so they show 0.
        String[] want = {"7", "5", "3", "2", "80", "65", "40", "0", "0"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(want[i], text(v, ids[i]));
        }
    }

    @Test
    public void settingsItemOpensAboutAndItsButtonTheInfoDialog() {
        // Selecting the settings menu item opens About rather than a settings screen.
        shadowOf(main()).clickMenuItem(R.id.action_settings);
        ShadowLooper.idleMainLooper();
        assertEquals("About us", title());
        click(shown(AboutFragment.class).requireView(), R.id.abtBtn);
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        // The AlertDialog's title view lives in its window decor, so it is found there by
        // alertTitle.
        assertEquals("INFO", text(info.getWindow().getDecorView(), R.id.alertTitle));
        assertEquals(app.getString(R.string.about_text),
                ((TextView) info.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void gpFactsGoesForwardBackReturnsHomeThenFinishes() {
        openGpFacts();
        assertEquals("General Paper", title());
        shown(GpFlashcardFragment.class);
        // The first Back pops GP Facts and restores Home with its title.
        main().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("Grade 7", title());
        shown(HomeFragment.class);
        assertFalse(main().isFinishing());
        // With nothing left to pop, Back finishes the activity.
        main().onBackPressed();
        assertTrue(main().isFinishing());
    }

    @Test
    public void recreatedActivityKeepsThePushedScreen() {
        openGpFacts();
        // Recreation rebuilds the activity from saved state; the GP Facts fragment and its title
        // must survive it.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals("General Paper", title());
        shown(GpFlashcardFragment.class);
    }
}
