/*
 * Shows rows of the AgricFlashcard table one card at a time and stores the current index in shared
 * preferences under "agric_flashcard", so the screen reopens on the last card shown. onCreateView
 * loads an ad, builds a Room database, reads the saved index and loads all cards, or only rows
 * with id below 50 when no payment code is stored, then finds the views and shows either the saved
 * card or the end dialog. AgricNavClickListener instances on the next and previous buttons change
 * position and call showCard or showEndDialog, and the end dialog's RESTART goes back to the first
 * card. The database opened in onCreateView is closed in onDestroyView.
 */
package app.flashcard;

import soltelin.zimgrseven.R;
import soltelin.zimgrseven.database.QuizDB;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.dao.QueryDao;
import app.labels.CompositionTitle;
import app.prefs.AppPreferences;
import app.prefs.QuizPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.MobileAds;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AgricFlashcardFragment extends FlashcardFragment {
    /**
     * Index of the card on screen; the listeners and RESTART change it before calling showCard,
     * which prints it as the 1-based counter.
     */
    public int position;
    /**
     * Size of the loaded list; at 0 showCard returns early and every forward press opens the end
     * dialog.
     */
    public int count;
    /**
     * Cards in the order the query returns rows; replaced on each onCreateView.
     */
    public List<CompositionTitle> flashcards;
    public CompositionTitle currentCard;
    public Button nextButton, prevButton;
    public TextView questionView, counterView;
    public AppPreferences userPrefs;
    /**
     * Opened in onCreateView and closed in onDestroyView, so each created view has its own
     * instance.
     */
    public QuizDB db;

    @Override
    public void onDestroyView() {
        // The base teardown runs first and calls the empty afterDestroyView hook; only then is the
        // database from onCreateView closed.
        super.onDestroyView();
        this.db.close();
    }

    /**
     * Empty override: the base class calls this after super.onDestroyView(), and this fragment
     * adds no step there.
     */
    @Override
    public void afterDestroyView() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        if (layoutInflater == null) {
            Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
            throw null;
        }
        // Unlike AboutFragment, no themed inflater clone is used, so the views take the host's
        // theme.
        View view = layoutInflater.inflate(R.layout.fragment_flashcards, parent, false);
        // Initialization and an ad request happen on every view creation; loadAd is issued at once
        // rather than from the init callback.
        MobileAds.initialize(getContext(), AgricAdInitListener.INSTANCE);
        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        Context context = getContext();
        AppPreferences userPrefs;
        if (context != null) {
            Intrinsics.checkNotNullExpressionValue(context, "it");
            userPrefs = new AppPreferences(context);
        } else {
            userPrefs = null;
        }
        // With no attached context no preferences can be built, and the method stops with a
        // NullPointerException.
        if (userPrefs == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.userPrefs = userPrefs;
        Context context2 = getContext();
        if (context2 != null) {
            Intrinsics.checkNotNullExpressionValue(context2, "it");
            new QuizPreferences(context2);
            // A new database instance is built on each view creation; its name comes from the
            // database string resource.
            RoomDatabase.Builder<QuizDB> roomBuilder = Room.databaseBuilder(requireContext(), QuizDB.class,
                    getString(R.string.database));
            // The card queries below run synchronously on the main thread inside onCreateView, and
            // Room rejects main-thread queries unless this is set.
            roomBuilder.allowMainThreadQueries();
            QuizDB db = roomBuilder.build();
            Intrinsics.checkNotNullExpressionValue(db, "Room.databaseBuilder(\n  …inThreadQueries().build()");
            this.db = db;
            AppPreferences userPrefs2 = this.userPrefs;
            if (userPrefs2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
                throw null;
            }
            // Saved index, 0 on first run. It is not clamped: a saved 60 while only the id<50 rows
            // load is not below count, so the end dialog appears instead of a card.
            this.position = userPrefs2.prefs.getInt("agric_flashcard", 0);
            AppPreferences userPrefs3 = this.userPrefs;
            if (userPrefs3 != null) {
                ArrayList<CompositionTitle> cards;
                // With a payment code the whole table loads; otherwise only rows whose id is below
                // 50. The two branches differ only in their SQL.
                if (userPrefs3.hasPaymentCode()) {
                    QuizDB quizDB = this.db;
                    if (quizDB != null) {
                        QueryDao quizDao = quizDB.getQuizDao();
                        if (quizDao != null) {
                            // The query has no bind arguments, hence 0; the pooled query object is
                            // released in the finally block together with the cursor.
                            RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM AgricFlashcard", 0);
                            quizDao.database.assertNotSuspendingTransaction();
                            // Runs without a cancellation signal and without copying the cursor
                            // into memory.
                            Cursor cursor = DBUtil.query(quizDao.database, roomQuery, false, null);
                            try {
                                // Throws IllegalArgumentException if the id or info column is
                                // missing; finally still closes the cursor and releases the query.
                                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                                int infoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info");
                                // Capacity equals the row count, so the list does not grow during
                                // the loop.
                                cards = new ArrayList<>(cursor.getCount());

                                while (cursor.moveToNext()) {
                                    CompositionTitle card = new CompositionTitle();
                                    cursor.getInt(idIndex);
                                    String info = cursor.getString(infoIndex);
                                    // A null info value stops loading with a NullPointerException,
                                    // so every stored card has a non-null title.
                                    if (info != null) {
                                        card.title = info;
                                        cards.add(card);
                                    } else {
                                        Intrinsics.checkNotNullParameter(info, "<set-?>");
                                        throw null;
                                    }
                                }
                            } finally {
                                cursor.close();
                                roomQuery.release();
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("db");
                        throw null;
                    }
                } else {
                    QuizDB quizDB = this.db;
                    if (quizDB != null) {
                        QueryDao quizDao = quizDB.getQuizDao();
                        if (quizDao != null) {
                            // Same load as above, limited to rows with id below 50.
                            RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM AgricFlashcard WHERE id<50", 0);
                            quizDao.database.assertNotSuspendingTransaction();
                            Cursor cursor = DBUtil.query(quizDao.database, roomQuery, false, null);
                            try {
                                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                                int infoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info");
                                cards = new ArrayList<>(cursor.getCount());

                                while (cursor.moveToNext()) {
                                    CompositionTitle card = new CompositionTitle();
                                    cursor.getInt(idIndex);
                                    String info = cursor.getString(infoIndex);
                                    if (info != null) {
                                        card.title = info;
                                        cards.add(card);
                                    } else {
                                        Intrinsics.checkNotNullParameter(info, "<set-?>");
                                        throw null;
                                    }
                                }
                            } finally {
                                cursor.close();
                                roomQuery.release();
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("db");
                        throw null;
                    }
                }
                // Assignment replaces any earlier list, so a recreated view does not keep cards
                // from the last load.
                flashcards = cards;
                count = flashcards.size();

                // The views must be found before showCard or showEndDialog runs, because showCard
                // writes into questionView and counterView.
                nextButton = view.findViewById(R.id.btn_next);
                prevButton = view.findViewById(R.id.btn_prev);
                questionView = view.findViewById(R.id.tv_que);
                counterView = view.findViewById(R.id.tv_curr);

                // Example with 49 cards: saved index 3 shows the fourth card, saved 49 opens the
                // end dialog. With no cards 0 < 0 fails, so the end dialog appears.
                if (position < count) {
                    showCard(position);
                } else {
                    showEndDialog();
                }

                // Each listener holds this fragment and changes its position field before calling
                // showCard.
                Button button = nextButton;
                if (button != null) {
                    button.setOnClickListener(new AgricNavClickListener(0, this));
                    Button button2 = prevButton;
                    if (button2 != null) {
                        button2.setOnClickListener(new AgricNavClickListener(1, this));
                        return view;
                    }
                    // A button missing from the layout ends the method with a NullPointerException
                    // after a card or the dialog has already been shown.
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
                throw null;
            }
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Stores index first so the saved position matches the card on screen. index must be within
     * 0..count-1 or the lookup throws; with no cards loaded nothing is shown. The counter prints
     * position, not index, so callers pass position: position 0 with count 49 shows "number 1 of
     * 49".
     */
    public final void showCard(int index) {
        // Returning before the save leaves the stored index unchanged when nothing is loaded.
        if (this.count == 0) {
            return;
        }
        AppPreferences userPrefs = this.userPrefs;
        if (userPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
            throw null;
        }
        // apply() writes in the background, so saving does not hold up the click.
        SharedPreferences.Editor edit = userPrefs.prefs.edit();
        edit.putInt("agric_flashcard", index);
        edit.apply();
        List<CompositionTitle> flashcards = this.flashcards;
        if (flashcards == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        currentCard = flashcards.get(index);
        TextView textView = this.questionView;
        if (textView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        CompositionTitle card = this.currentCard;
        if (card == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        textView.setText(card.title);
        TextView textView2 = this.counterView;
        if (textView2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        StringBuilder sb = new StringBuilder("number ");
        sb.append(this.position + 1);
        sb.append(" of ");
        sb.append(this.count);
        textView2.setText(sb.toString());
    }

    /**
     * Opens a dialog at the end of the deck. OK only closes it, leaving position on the last card;
     * RESTART sets position to 0 and shows the first card. It is called when forward is pressed on
     * the last card, and from onCreateView when the saved index is not below count.
     */
    public final void showEndDialog() {
        AppPreferences userPrefs = this.userPrefs;
        if (userPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
            throw null;
        }
        // Only an exact match with the dark theme name picks DarkDialogTheme; any other value,
        // null included, uses the default dialog style. AboutFragment tests the light name
        // instead.
        AlertDialog.Builder alertBuilder = Intrinsics.areEqual(userPrefs.getTheme(), getString(R.string.theme_dark)) ?
                new AlertDialog.Builder(requireContext(), R.style.DarkDialogTheme) : new AlertDialog.Builder(requireContext());

        alertBuilder.setMessage("You have reached the last flashcard");
        alertBuilder.setIcon(R.mipmap.ic_launcher);
        String title = getResources().getString(R.string.app_name);
        alertBuilder.setTitle(title);
        // Back or an outside touch cannot close it, so one of the two buttons has to be pressed.
        alertBuilder.setCancelable(false);
        DialogInterface.OnClickListener dismissListener = AgricDismissListener.INSTANCE;

        alertBuilder.setPositiveButton("OK, GOT IT", dismissListener);
        DialogInterface.OnClickListener resetListener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // position is reset before the call because showCard prints the field, not
                        // its argument; with no cards showCard returns at once.
                        position = 0;
                        showCard(position);
                    }
                };

        alertBuilder.setNegativeButton("RESTART", resetListener);
        alertBuilder.show();
    }
}
