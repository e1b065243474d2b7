/*
 * Decides on each launch whether to show a three-page intro or go straight to MainActivity, based
 * on a stored welcome_shown flag. The intro is a ViewPager fed by LayoutPagerAdapter. A
 * page-change listener records the page in currentPage and relabels the shared next button. The
 * button's click handler either advances the pager or, on the last page, saves the flag and opens
 * MainActivity. All view lookups go through findCachedViewById, which memoises them in viewCache.
 */
package soltelin.zimgrseven.activities;

import soltelin.zimgrseven.R;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.adapter.LayoutPagerAdapter;

import app.prefs.AppPreferences;

import java.util.HashMap;

public final class WelcomeActivity extends AppCompatActivity {
    public int currentPage;
    public LayoutPagerAdapter pageAdapter;
    public int[] layoutIds;
    public AppPreferences userPrefs;
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        userPrefs = new AppPreferences(this);
        // launch_count rises on every start, including starts that skip the intro.
        int launchCount = userPrefs.prefs.getInt("launch_count", 0);
        launchCount++;
        SharedPreferences.Editor editor = userPrefs.prefs.edit();
        editor.putInt("launch_count", launchCount);
        editor.apply();

        // Anything but the exact string "yes" shows the intro, including a missing key, which
        // reads as "no".
        String welcomeShown = userPrefs.prefs.getString("welcome_shown", "no");
        if ("yes".equals(welcomeShown)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            // The hard-coded last index 2 in the listener and the click handler depends on this
            // array holding exactly three layouts.
            layoutIds = new int[]{R.layout.intro_screen1, R.layout.intro_screen2, R.layout.intro_screen3};
            pageAdapter = new LayoutPagerAdapter(this, layoutIds);
            ViewPager viewPager = (ViewPager)this.findCachedViewById(R.id.view_pager);
            viewPager.setAdapter(pageAdapter);
            viewPager = (ViewPager)this.findCachedViewById(R.id.view_pager);
            ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // currentPage stays 0 until a page is selected, which matches the pager's
                    // starting item.
                    currentPage = position;
                    Button next;
                    String label;
                    // The last intro page starts the app
                    if (position == 2) {
                        next = (Button)findCachedViewById(R.id.next);
                        label = "Start";
                    } else {
                        next = (Button)findCachedViewById(R.id.next);
                        label = "Next";
                    }
                    next.setText(label);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
            viewPager.addOnPageChangeListener(pageListener);
            Button nextButton = (Button)this.findCachedViewById(R.id.next);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ViewPager pager = (ViewPager)findCachedViewById(R.id.view_pager);
                    // On items 0 and 1 the pager moves forward; from page 1 it goes to currentPage
                    // + 1 = 2, and selecting that page relabels the button Start.
                    if(pager.getCurrentItem() < 2) {
                        pager = (ViewPager)findCachedViewById(R.id.view_pager);
                        pager.setCurrentItem (currentPage + 1);
                    } else {
                        SharedPreferences.Editor editor = userPrefs.prefs.edit();
                        editor.putString("welcome_shown", "yes");
                        // commit writes synchronously, so the flag is stored before MainActivity
                        // starts and the next launch skips the intro.
                        editor.commit();
                        final WelcomeActivity activity = WelcomeActivity.this;
                        Intent intent = new Intent(activity, MainActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
            });
        }
    }

    /**
     * Looks up a view once and keeps it keyed by its boxed id; a null result is stored too, but
     * because get then returns null, the next call searches again.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View)viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }
}
