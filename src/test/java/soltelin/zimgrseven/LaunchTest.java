/*
 * Robolectric tests of app start-up, run the way the launcher icon triggers it. launch() builds
 * WelcomeActivity from the package's launch intent and returns whatever activity it started;
 * main() builds MainActivity from that intent. The first-launch test walks the three intro pages,
 * then the notice dialog, which needs its checkbox ticked before OK. The later-launch test checks
 * that, with both flags stored, WelcomeActivity forwards at once, launch_count rises, and the
 * rating dialog appears on the third launch.
 */
package soltelin.zimgrseven;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.flashcard.HomeFragment;
import soltelin.zimgrseven.activities.MainActivity;
import soltelin.zimgrseven.activities.WelcomeActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The welcome_shown and intro_shown flags and launch_count all live in this share_pref file.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("share_pref", 0);

    private Activity welcome;

    /** Starts the launcher activity as the icon does; gives the intent it starts next. */
    private Intent launch() {
        // The icon must start WelcomeActivity, not MainActivity.
        Intent icon = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), icon.getComponent().getClassName());
        welcome = Robolectric.buildActivity(WelcomeActivity.class, icon).setup().get();
        ShadowLooper.idleMainLooper();
        // Null means WelcomeActivity started nothing and stayed on its intro pages.
        return shadowOf(welcome).getNextStartedActivity();
    }

    private MainActivity main(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The title of the page laid out at the pager's current item. */
    private static String pageTitle(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // ViewPager children are not kept in page order, so the current page is found by its
            // offset: page k starts at k times the pager width, so page 2 starts at twice the
            // width.
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                // The page's first child holds its title.
                return ((TextView) ((ViewGroup) page).getChildAt(0)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void firstLaunchGoesThroughIntroPagesAndNoticeToHome() {
        assertNull(launch());
        ViewPager pager = welcome.findViewById(R.id.view_pager);
        Button next = welcome.findViewById(R.id.next);
        String[] titles = {"Welcome to Grade 7", "Quizzes", "Notes and flashcards"};
        assertEquals(3, pager.getAdapter().getCount());
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            assertEquals(titles[page], pageTitle(pager));
            assertEquals(page < 2 ? "Next" : "Start", next.getText().toString());
            // The last page's button reads Start. It is pressed only after the loop, once the flag
            // has been checked to be still absent.
            if (page < 2) next.performClick();
            ShadowLooper.idleMainLooper();
        }
        assertFalse(prefs.contains("welcome_shown"));
        next.performClick();
        assertEquals("yes", prefs.getString("welcome_shown", null));
        // Start saves welcome_shown and finishes WelcomeActivity before MainActivity opens.
        assertTrue(welcome.isFinishing());
        MainActivity main = main(shadowOf(welcome).getNextStartedActivity());

        assertEquals("Grade 7", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.placeholder_frame);
        assertTrue(home.isVisible());
        // A non-null request shows that Home's banner ad was loaded.
        assertNotNull(((AdView) home.requireView().findViewById(R.id.adView)).getRequest());

        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        Button ok = notice.findViewById(R.id.btn_ok);
        // OK with the checkbox clear only shows a toast and leaves the notice open.
        ok.performClick();
        assertEquals("please read the notice", ShadowToast.getTextOfLatestToast());
        assertTrue(notice.isShowing());
        assertFalse(prefs.contains("intro_shown"));
        ((CheckBox) notice.findViewById(R.id.checkbox)).setChecked(true);
        ok.performClick();
        assertEquals("yes", prefs.getString("intro_shown", null));
        assertFalse(notice.isShowing());
        // The first launch counts as launch 1.
        assertEquals(1, prefs.getInt("launch_count", 0));
    }

    @Test
    public void laterLaunchesGoStraightToMainAreCountedAndRateAtThird() {
        // With both flags set, WelcomeActivity skips the intro and Home skips the notice.
        prefs.edit().putString("welcome_shown", "yes").putString("intro_shown", "yes").commit();
        for (int n = 1; n <= 3; n++) {
            main(launch());
            assertTrue(welcome.isFinishing());
            assertEquals(n, prefs.getInt("launch_count", 0));
            // No notice dialog; the rating dialog waits for its third session.
            Dialog d = ShadowDialog.getLatestDialog();
            // Launches 1 and 2 show no dialog at all; the third shows the rating dialog.
            if (n < 3) assertNull(d);
            else assertTrue(d instanceof RatingDialog && d.isShowing());
        }
    }
}
