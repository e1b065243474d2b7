/*
 * Runs the app's only activity, which builds the screen navigation and prepares the quiz database.
 * onCreate applies a theme from the stored preferences and sets up the toolbar. It then creates or
 * reuses a fragment tagged "NAVIGATOR_BACKSTACK_HOST" that keeps the navigator and its history,
 * and registers a state changer built around this activity. g turns each state change into one
 * fragment transaction and updates the toolbar title. onBackPressed first offers the press to back
 * handlers gathered from scope nodes, then pops the history. On every launch, onCreate also shows
 * a dialog and copies the database asset before opening it with Room.
 */
package soltelin.zimgrseven.activities;

import soltelin.zimgrseven.R;
import soltelin.zimgrseven.database.QuizDB;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import quiz.dialogs.IntroAcceptListener;
import app.flashcard.ManagerHolder;
import app.prefs.AppPreferences;
import app.screen.AboutScreen;
import app.screen.MainScreen;
import app.screen.Screen;

import f.e.a.c;
import f.e.a.d_2;
import f.e.a.j;
import f.e.a.o;
import f.e.a.q;
import f.e.a.r;
import f.e.a.s;
import f.e.a.t;

import com.codemybrainsout.ratingdialog.RatingDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The activity implements r.a through g and passes itself to new r(this) in onCreate, so that
 * object holds a reference to this instance.
 */
public final class MainActivity extends AppCompatActivity implements r.a {

    public static final int INITIAL_INDEX = 0;

    /**
     * Assigned in onCreate before the theme is chosen; its prefs field is read again later for the
     * intro flag.
     */
    public AppPreferences userPrefs;
    /**
     * g reads this field's manager, so g must not run before onCreate assigns it.
     */
    public ManagerHolder fragmentStateChanger;
    /**
     * Created on first use by findCachedView and keyed by view id.
     */
    public HashMap<Integer, View> viewCache;

    /**
     * Commits one state change as a single fragment transaction. Pending transactions are flushed
     * first, then fragments of old keys are removed or detached. Next the top key's fragment is
     * added, replaced or reattached, and other kept keys are detached. Last, the toolbar title is
     * set from the top screen. Fragments are found by screen.toString(), so that string must be
     * unique for each screen and must not change.
     */
    @Override
    public void g(s stateChange) {
        FragmentManager fragmentManager = fragmentStateChanger.manager;
        // Flushing first lets findFragmentByTag see fragments whose add was still queued, so the
        // same screen does not get a second fragment.
        fragmentManager.executePendingTransactions();

        FragmentTransaction transaction = fragmentStateChanger.manager.beginTransaction();

        // Apply some "prettier" animations.
        transaction.disallowAddToBackStack();
        // A value of 1 slides the new screen in from the right and -1 from the left; any other
        // value, such as 0, keeps the default transition.
        if (stateChange.c == 1) {
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        } else if (stateChange.c == -1) {
            transaction.setCustomAnimations(R.anim.slide_in_from_left, R.anim.slide_out_to_right, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }

        // Both histories are cast to iterables of Screen below, so every key in them must be a
        // Screen or the loops throw ClassCastException.
        f.e.a.g_2 oldKeys = stateChange.a(stateChange.a);
        f.e.a.g_2 newKeys = stateChange.b();

        // First remove all old fragments we don't need anymore.
        for (Screen screen : (f.e.a.g_2<Screen>) oldKeys) {
            // Old keys with no fragment under their tag need no action.
            Fragment fragment = fragmentStateChanger.manager.findFragmentByTag(screen.toString());

            if (fragment != null) {
                // A screen dropped from the new history loses its fragment. A screen still in the
                // history keeps its fragment, which goes through detach() only when isDetached() is false.
                if (!newKeys.c.contains(screen)) {
                    transaction.remove(fragment);
                } else if (!fragment.isDetached()) {
                    transaction.detach(fragment);
                }
            }
        }

        // Then add all fragments that were initially not there.
        for (Screen screen : (f.e.a.g_2<Screen>) newKeys) {
            Fragment fragment = fragmentStateChanger.manager.findFragmentByTag(screen.toString());

            // Only the key equal to stateChange.c() is shown. For example, with new history [Main,
            // About] and About on top, Main's fragment is detached and About's fragment is added
            // or reattached.
            if (screen.equals(stateChange.c())) {

                if (fragment == null) {
                    // This is a new key. Construct a new fragment.
                    transaction.add(R.id.placeholder_frame, screen.createFragment(), screen.toString());

                } else if (fragment.isRemoving()) {
                    // This fragment was created but never committed, so add it directly.
                    transaction.replace(R.id.placeholder_frame, screen.createFragment(), screen.toString());

                } else if (fragment.isDetached()) {
                    // Reattach the detached fragment.
                    transaction.attach(fragment);
                }

            } else if (fragment != null) {
                // A kept screen that is not on top stays in the manager, detached, so it can later
                // be reattached instead of being created again.
                if (!fragment.isDetached()) {
                    transaction.detach(fragment);
                }
            }
        }

        // This commit still goes through after the activity state has been saved, though such a
        // change can be lost if the activity is then restored.
        transaction.commitAllowingStateLoss();

        Screen topScreen = (Screen) stateChange.c();
        // Goes through the view cache; the toolbar_title view must be a TextView.
        TextView toolbarTitle = (TextView) findCachedView(R.id.toolbar_title);
        toolbarTitle.setText(topScreen.getTitle());
    }

    /**
     * Lets the back handlers of the current screen consume the back press first,
     * then navigates back, and leaves the activity when nothing is left to go back to.
     */
    @Override
    public void onBackPressed() {
        // The navigator's backstack field must be set, which onCreate does before any back press
        // can arrive.
        f.e.a.a navigator = f.d.b.b.a.j(this);
        j backstack = navigator.g;
        if (backstack == null) {
            throw new IllegalStateException("A backstack must be set up before navigation.");
        }
        // Stays true unless no key is found or only one entry is left; only then does the platform
        // default run. When backstack.f() is true, nothing below runs and the press is consumed.
        boolean handled = true;
        if (!backstack.f()) {
            f.e.a.g_2 backstackHistory = navigator.c();
            Object key;
            if (backstackHistory.isEmpty()) {
                key = null;
            } else {
                // The top key is the last element of the history; an empty history gives a null
                // key and hands the press to the platform default.
                key = backstackHistory.get(backstackHistory.size() - 1);
            }
            if (key != null) {
                o scopeManager = navigator.i;
                // Cleared before the scan, so handlers asked during an earlier press are asked
                // again.
                scopeManager.c.clear();
                o.d_2 scopeTree = scopeManager.b;

                // Collect the tags of the top key's node and of each node before it, newest first,
                // each followed by its own tags in reverse order.
                LinkedHashSet tagSet = new LinkedHashSet<>();
                // Nodes are scanned from the end of the key set's iteration order toward the
                // start, looking for the last node whose a_4 equals the top key. topIndex ends at
                // -1 when none matches, and then no tags are collected.
                Set nodeKeys = scopeTree.a.keySet();
                ArrayList nodes = new ArrayList<>(nodeKeys);
                int topIndex = nodes.size() - 1;
                while (true) {
                    if (topIndex < 0) {
                        topIndex = -1;
                        break;
                    }
                    Object nodeKey = ((o.c) nodes.get(topIndex)).a_4;
                    if (nodeKey != null && nodeKey.equals(key)) {
                        break;
                    }
                    topIndex--;
                }
                if (topIndex >= 0) {
                    // For example, with nodes [A, B, C] and B matching, B is visited and then A,
                    // while C is skipped.
                    for (int nodeIndex = topIndex; nodeIndex >= 0; nodeIndex--) {
                        o.c node = (o.c) nodes.get(nodeIndex);
                        // A node with d set adds nothing; a node with e set skips only its own tag
                        // b. For node b="B" with c=["x","y"], the set receives "B", "y", "x", and
                        // a tag already present keeps its first position.
                        if (!node.d) {
                            if (!node.e) {
                                tagSet.add(node.b);
                            }
                            List nodeTags = node.c;
                            ArrayList reversedTags = new ArrayList<>(nodeTags);
                            Collections.reverse(reversedTags);
                            tagSet.addAll(reversedTags);
                        }
                    }
                }
                ArrayList tags = new ArrayList<>(tagSet);

                // Ask each back handler once, newest first, until one consumes the event.
                boolean backHandled = false;
                try {
                    tagLoop:
                    for (String tag : (ArrayList<String>) tags) {
                        Set entries = scopeManager.b.b(tag).a();
                        ArrayList entryList = new ArrayList<>(entries);
                        // Entries under a tag are tried from last to first.
                        for (int entryIndex = entryList.size() - 1; entryIndex >= 0; entryIndex--) {
                            Object value = ((Map.Entry) entryList.get(entryIndex)).getValue();
                            if (value instanceof q.b_2) {
                                q.b_2 backHandler = (q.b_2) value;
                                // scopeManager.c records the handlers already asked, so a handler
                                // registered under several tags still runs at most once per press.
                                if (!scopeManager.c.containsKey(backHandler)) {
                                    scopeManager.c.put(backHandler, Boolean.TRUE);
                                    // The first handler that returns true ends both loops, and the
                                    // history is left unchanged.
                                    if (backHandler.a()) {
                                        backHandled = true;
                                        break tagLoop;
                                    }
                                }
                            }
                        }
                    }
                } finally {
                    // Runs even when a handler throws, so the next press starts with an empty
                    // record.
                    scopeManager.c.clear();
                }

                if (!backHandled) {
                    j currentBackstack = navigator.g;
                    // a() is called before f() is checked.
                    currentBackstack.a();
                    if (!currentBackstack.f()) {
                        // With more than one entry, the history from h() is rebuilt with k() and
                        // applied with -1. g answers that value with slide-from-left animations. A
                        // single entry instead hands the press to the platform default.
                        if (currentBackstack.d.size() > 1) {
                            f.e.a.g_2.a historyBuilder = f.e.a.g_2.g(currentBackstack.h());
                            historyBuilder.k();
                            currentBackstack.d(historyBuilder.g(), -1, true, false);
                        } else {
                            handled = false;
                        }
                    }
                }
            } else {
                handled = false;
            }
        }
        if (!handled) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every throwable, including checked IOExceptions from the asset copy, reaches rethrow and
        // propagates unchanged, because onCreate declares no checked exceptions.
        try {
            super.onCreate(savedInstanceState);

            // Set up the user preferences for the Activity.
            userPrefs = new AppPreferences(this);

            // The false argument makes the comparison case-sensitive; any other stored value,
            // including null, selects the dark theme.
            boolean isThemeLight = StringsKt.equals(userPrefs.getTheme(), getString(R.string.theme_light), false);

            // The theme is set before setContentView so the layout is inflated with it.
            setTheme(isThemeLight ? R.style.AppTheme : R.style.DarkTheme);

            setContentView(R.layout.activity_main);

            Toolbar mToolbar = findViewById(R.id.toolbar);
            getDelegate().setSupportActionBar(mToolbar);

            // Put the custom title here.
            TextView toolbarTitle = mToolbar.findViewById(R.id.toolbar_title);

            toolbarTitle.setText(getString(R.string.app_name));
            toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.white));

            ActionBar actionBar = getSupportActionBar();
            // Passing only DISPLAY_SHOW_CUSTOM turns off the default title, leaving toolbar_title
            // as the visible title.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

            // Initialize the Fragment State Changer with the FrameLayout to switch out the Fragments.
            fragmentStateChanger = new ManagerHolder(getSupportFragmentManager(), R.id.placeholder_frame);

            c newKeyFilter = new c();
            d_2 newKeyParceler = new d_2();
            f.e.a.e_2 newClearStrategy = new f.e.a.e_2();
            LinkedList<f.e.a.a.c> completionListeners = new LinkedList<>();

            r activityStateChanger = new r(this);

            // The frame is looked up through the cache, which then also holds it for later calls.
            FrameLayout container = (FrameLayout) findCachedView(R.id.placeholder_frame);

            MainScreen[] startKeys = {new MainScreen()};

            // Each start key is checked before the history is built; with the single MainScreen
            // here, the check always passes.
            for (int index = 0; index < startKeys.length; index++) {
                if (startKeys[index] == null) {
                    throw new IllegalArgumentException("Cannot provide `null` as a key!");
                }
            }

            f.e.a.g_2 initialHistory = f.e.a.g_2.g(Arrays.asList(startKeys)).g();
            if (container == null) {
                throw new IllegalArgumentException("Container cannot be null!");
            }
            if (initialHistory.isEmpty()) {
                throw new IllegalArgumentException("Initial keys cannot be null!");
            }

            // Find or add the fragment that hosts the navigator's backstack.
            f.e.a.u.a backstackHost = (f.e.a.u.a) getFragmentManager().findFragmentByTag("NAVIGATOR_BACKSTACK_HOST");
            // Looked up by tag on the platform fragment manager, so an existing host fragment is
            // reused. executePendingTransactions makes the add take effect at once rather than
            // later.
            if (backstackHost == null) {
                backstackHost = new f.e.a.u.a();
                getFragmentManager().beginTransaction().add(backstackHost, "NAVIGATOR_BACKSTACK_HOST").commit();
                getFragmentManager().executePendingTransactions();
            }
            // These fields are assigned on every onCreate, so a reused host points at this
            // activity's changer, container and history.
            backstackHost.c = activityStateChanger;
            backstackHost.d = newKeyFilter;
            backstackHost.e = newKeyParceler;
            backstackHost.f_3 = newClearStrategy;
            backstackHost.g = completionListeners;
            backstackHost.h = false;
            backstackHost.k = container;
            backstackHost.j = initialHistory;

            // A navigator is built only when the host has none. A reused navigator keeps its own
            // history, and initialHistory is then not used for it.
            if (backstackHost.i == null) {
                f.e.a.a backstackManager = new f.e.a.a();
                backstackHost.i = backstackManager;

                c keyFilter = backstackHost.d;
                j existingBackstack = backstackManager.g;
                // existingBackstack is read once here and reused by the three checks below.
                if (existingBackstack != null) {
                    throw new IllegalStateException("Custom key filter should be set before calling `setup()`");
                }
                if (keyFilter == null) {
                    throw new IllegalArgumentException("The key filter cannot be null!");
                }
                backstackManager.d = keyFilter;

                d_2 keyParceler = backstackHost.e;
                if (existingBackstack != null) {
                    throw new IllegalStateException("Custom key parceler should be set before calling `setup()`");
                }
                if (keyParceler == null) {
                    throw new IllegalArgumentException("The key parceler cannot be null!");
                }
                backstackManager.e = keyParceler;

                f.e.a.a.d_2 clearStrategy = backstackHost.f_3;
                if (existingBackstack != null) {
                    throw new IllegalStateException("Custom state clear strategy should be set before calling `setup()`");
                }
                if (clearStrategy == null) {
                    throw new IllegalArgumentException("The state clear strategy cannot be null!");
                }
                backstackManager.f_3 = clearStrategy;

                List initialKeys = backstackHost.j;
                // The backstack starts from the host's history, which is initialHistory, and gets
                // a reference back to its navigator.
                j newBackstack = new j(initialKeys);
                backstackManager.g = newBackstack;
                newBackstack.g = backstackManager;

                f.e.a.a.c completionListener = backstackManager.c;
                if (completionListener == null) {
                    throw new IllegalArgumentException("Null completion listener cannot be added!");
                }
                newBackstack.a();
                newBackstack.i.add(completionListener);

                // completionListeners is empty here, so this loop adds no listener beyond
                // completionListener.
                for (f.e.a.a.c listener : backstackHost.g) {
                    j registeredBackstack = backstackHost.i.g;
                    if (registeredBackstack == null) {
                        throw new IllegalStateException("A backstack must be set up before a state change completion listener is added to it.");
                    }
                    if (listener == null) {
                        throw new IllegalArgumentException("StateChangeCompletionListener cannot be null!");
                    }
                    registeredBackstack.a();
                    registeredBackstack.i.add(listener);
                }

                // When the host holds a saved bundle, the navigator state stored under
                // "NAVIGATOR_STATE_BUNDLE" is restored into the new navigator.
                Bundle savedState = backstackHost.l_2;
                if (savedState != null) {
                    backstackHost.i.a((f.e.b.a) savedState.getParcelable("NAVIGATOR_STATE_BUNDLE"));
                }
            }

            // Attach the state changer to the backstack.
            f.e.a.a backstackNavigator = backstackHost.i;
            t stateChanger = backstackHost.c;
            j currentBackstack = backstackNavigator.g;
            if (currentBackstack == null) {
                throw new IllegalStateException("You must call `setup()` before calling `setStateChanger()`.");
            }
            // When e() is true, g() runs on the backstack before the new changer is attached.
            if (currentBackstack.e()) {
                backstackNavigator.g.g();
            }
            backstackNavigator.j = stateChanger;
            // A null changer leaves k unset and skips the call to j.
            if (stateChanger != null) {
                backstackNavigator.k = true;
                backstackNavigator.g.j(backstackNavigator.b, 0);
            }

            android.content.SharedPreferences userSharedPrefs = userPrefs.prefs;
            // A missing key reads as "no".
            String introShown = userSharedPrefs.getString("intro_shown", "no");

            // Only the exact value "yes" counts as seen; a missing key reads as "no" and shows the
            // intro. The rating dialog appears only on launches where the intro does not.
            if ("yes".equals(introShown)) {
                getRatingDialog().show();
            } else {
                Dialog introCheck = createCheckboxDialog();

                Button btnOk = introCheck.findViewById(R.id.btn_ok);

                // The checkbox is wrapped in a reference holder so the click listener can read it
                // through that holder.
                Ref.ObjectRef<CheckBox> cb = new Ref.ObjectRef<>();
                cb.element = introCheck.findViewById(R.id.checkbox);

                TextView title = introCheck.findViewById(R.id.title);
                TextView info = introCheck.findViewById(R.id.info);

                title.setText(getString(R.string.intro_title));
                info.setText(getString(R.string.intro_info));

                btnOk.setOnClickListener(new IntroAcceptListener(this, cb, introCheck));

                introCheck.show();
            }

            // Replace any existing database with a fresh copy from the assets.
            String dbName = getString(R.string.database);
            // An existing file at this path is deleted before the asset is copied over it.
            File dbPath = getDatabasePath(dbName);

            if (dbPath.exists()) {
                dbPath.delete();
            }

            File oldDbPath = getDatabasePath(dbName);

            if (oldDbPath.exists()) {
                oldDbPath.delete();
            }

            // Creates the databases directory if it is not there yet, so the FileOutputStream
            // below can open its path.
            dbPath.getParentFile().mkdirs();

            // Open your local db as the input stream
            InputStream dbInput = getAssets().open("databases/" + dbName);

            // Open the empty db as the output stream
            FileOutputStream dbOutput = new FileOutputStream(dbPath);

            // transfer byte to inputfile to outputfile
            byte[] buffer = new byte[1024];
            // read returns -1 at the end of the stream, which ends the loop. A 3000-byte asset is
            // written as 1024, 1024 and 952 bytes, logging once per chunk.
            int length = dbInput.read(buffer);
            while (length > 0) {
                dbOutput.write(buffer, 0, length);
                Log.d("Copy Database Class", "copying database...");
                length = dbInput.read(buffer);
            }

            // Close the streams
            dbOutput.flush();
            dbOutput.close();
            dbInput.close();

            Log.d("Copy Database Class", "database copy complete");

            // Room opens the freshly copied file under the same name, with MIGRATION_1_2
            // registered.
            RoomDatabase.Builder<QuizDB> builder = Room.databaseBuilder(this, QuizDB.class, dbName);
            builder.addMigrations(QuizDB.MIGRATION_1_2);

            builder.build();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The navigator is taken from this activity, and navigator.e is called with a new
            // AboutScreen. The method then still returns the result of super rather than true.
            f.e.a.a navigator = f.d.b.b.a.j(this);

            navigator.e(new AboutScreen());
        }

        return super.onOptionsItemSelected(item);
    }

    private RatingDialog getRatingDialog() {
        // Logs the submitted feedback under the app name tag; returning Unit.INSTANCE meets the
        // Function1 contract.
        Function1<String, Unit> acceptCallback = new Function1<String, Unit>() {
            @Override
            public final Unit invoke(String feedback) {
                Log.i(MainActivity.this.getString(R.string.app_name), "Feedback:" + feedback);
                return Unit.INSTANCE;
            }
        };

        RatingDialog.Builder ratingBuilder = new RatingDialog.Builder(this);
        ratingBuilder.session(3);
        ratingBuilder.ratingBarColor(R.color.colorAccent, 0);
        ratingBuilder.playstoreUrl(getString(R.string.app_link));
        ratingBuilder.onRatingBarFormSubmit(acceptCallback);

        // The builder's settings are passed into the dialog; the caller decides when to show it.
        return new RatingDialog(this, ratingBuilder);
    }

    private Dialog createCheckboxDialog() {
        Dialog alertDialog = new Dialog(this);
        // The no-title feature has to be requested before setContentView, or the platform throws.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.check_box_dialog);

        // Back presses and touches outside do not dismiss the dialog, so it stays open until code
        // dismisses it.
        alertDialog.setCancelable(false);

        return alertDialog;
    }

    /**
     * Caches each lookup by id. A null result is stored as null, and since get returns null for
     * it, ids that are not found are looked up again on every call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    // Rethrows checked exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure, the unchecked cast lets any Throwable escape as T without wrapping.
        // The RuntimeException return type lets callers write "throw rethrow(...)", so the
        // compiler treats that path as ending.
        throw (T) thrown;
    }
}
