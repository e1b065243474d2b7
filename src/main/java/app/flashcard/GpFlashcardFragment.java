/*
 * Shows rows of the GpFlashcard table one card at a time and keeps the current index in shared
 * preferences under "gp_flashcard", so reopening resumes on the last card shown. onCreateView
 * loads an ad, builds a Room database, reads the saved index and loads all rows, or only those
 * with id below 50 when no payment code is stored, then finds the views and shows the saved card
 * or the end dialog. GpNavClickListener instances on the buttons move position and call showCard
 * or showEndDialog, and RESTART in the end dialog returns to the first card. onDestroyView closes
 * the database that onCreateView opened.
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
import app.labels.Category;
import app.prefs.AppPreferences;
import app.prefs.QuizPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.MobileAds;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class GpFlashcardFragment extends FlashcardFragment {
    /**
     * Index of the card on screen; changed by the listeners and RESTART before showCard, which
     * prints it plus one in the counter.
     */
    public int position;
    /**
     * Number of loaded cards; 0 makes showCard return early and sends each forward press to the
     * end dialog.
     */
    public int count;
    public List<Category> flashcards;
    public Category currentCard;
    public Button nextButton, prevButton;
    public TextView questionView, counterView;
    public AppPreferences userPrefs;
    /**
     * Opened in onCreateView and closed in onDestroyView; each created view gets a fresh instance.
     */
    public QuizDB database;

    /**
     * Adds nothing to the base hook, which is empty; it runs inside the base onDestroyView before
     * the database is closed.
     */
    @Override
    public void afterDestroyView() {
        super.afterDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_flashcards, container, false);
        // Ad setup and request run on every view creation; loadAd does not wait for the no-op init
        // callback.
        MobileAds.initialize(getContext(), GpAdInitListener.INSTANCE);
        AdView mAdView = rootView.findViewById(R.id.adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        mAdView.loadAd(adRequest);
        Context context = getContext();
        AppPreferences userPrefs;
        if (context != null) {
            Intrinsics.checkNotNullExpressionValue(context, "it");
            userPrefs = new AppPreferences(context);
        } else {
            userPrefs = null;
        }
        // A detached fragment has no context, so no preferences exist and the method stops with a
        // NullPointerException.
        if (userPrefs == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.userPrefs = userPrefs;
        Context context2 = getContext();
        QuizPreferences quizPrefs;
        if (context2 != null) {
            Intrinsics.checkNotNullExpressionValue(context2, "it");
            quizPrefs = new QuizPreferences(context2);
        } else {
            quizPrefs = null;
        }
        // Same check for the quiz preferences: without a context the method throws before any
        // database is built.
        if (quizPrefs == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        RoomDatabase.Builder<QuizDB> roomBuilder = Room.databaseBuilder(requireContext(), QuizDB.class,
                getString(R.string.database));
        // Cards are queried synchronously on the main thread during onCreateView, and Room refuses
        // main-thread queries without this setting.
        roomBuilder.allowMainThreadQueries();
        QuizDB builtDatabase = roomBuilder.build();
        Intrinsics.checkNotNullExpressionValue(builtDatabase, "Room.databaseBuilder(\n  \u2026inThreadQueries().build()");
        this.database = builtDatabase;
        AppPreferences userPrefs2 = this.userPrefs;
        if (userPrefs2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
            throw null;
        }
        // Saved index, 0 the first time. It is not clamped: if it is at or past count, for example
        // 60 while only the id<50 rows load, the end dialog appears instead.
        this.position = userPrefs2.prefs.getInt("gp_flashcard", 0);
        AppPreferences userPrefs3 = this.userPrefs;
        if (userPrefs3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
            throw null;
        }
        ArrayList<Category> cards;
        // A stored payment code loads the full table; otherwise only rows with id below 50. The
        // branches differ only in their SQL text.
        if (userPrefs3.hasPaymentCode()) {
            QuizDB db = this.database;
            if (db == null) {
                Intrinsics.throwUninitializedPropertyAccessException("db");
                throw null;
            }
            QueryDao quizDao = db.getQuizDao();
            if (quizDao == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // No bind arguments, hence 0; the pooled query is released in finally along with the
            // cursor.
            RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM GpFlashcard", 0);
            quizDao.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(quizDao.database, roomQuery, false, null);
            try {
                // A missing id or info column throws IllegalArgumentException; the finally block
                // still frees the cursor and query.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int infoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info");
                cards = new ArrayList<>(cursor.getCount());

                while (cursor.moveToNext()) {
                    Category category = new Category();
                    cursor.getInt(idIndex);
                    // The info text goes to setName with no null check here, unlike the loader in
                    // AgricFlashcardFragment.
                    category.setName(cursor.getString(infoIndex));
                    cards.add(category);
                }
            } finally {
                cursor.close();
                roomQuery.release();
            }
        } else {
            QuizDB db = this.database;
            if (db == null) {
                Intrinsics.throwUninitializedPropertyAccessException("db");
                throw null;
            }
            QueryDao quizDao = db.getQuizDao();
            if (quizDao == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Same load limited to rows whose id is below 50.
            RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM GpFlashcard WHERE id<50", 0);
            quizDao.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(quizDao.database, roomQuery, false, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int infoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info");
                cards = new ArrayList<>(cursor.getCount());

                while (cursor.moveToNext()) {
                    Category category = new Category();
                    cursor.getInt(idIndex);
                    category.setName(cursor.getString(infoIndex));
                    cards.add(category);
                }
            } finally {
                cursor.close();
                roomQuery.release();
            }
        }
        flashcards = cards;
        count = cards.size();

        // The views are found before showCard or showEndDialog runs, since showCard writes into
        // questionView and counterView.
        prevButton = rootView.findViewById(R.id.btn_prev);
        nextButton = rootView.findViewById(R.id.btn_next);
        questionView = rootView.findViewById(R.id.tv_que);
        counterView = rootView.findViewById(R.id.tv_curr);

        // With 49 cards, saved index 4 shows the fifth card and saved 49 opens the end dialog;
        // with no cards 0 < 0 fails and the dialog appears.
        if (position < count) {
            showCard(position);
        } else {
            showEndDialog();
        }

        Button button = nextButton;
        if (button == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        button.setOnClickListener(new GpNavClickListener(0, this));
        Button button2 = prevButton;
        // A button missing from the layout throws NullPointerException after a card or the dialog
        // is already on screen.
        if (button2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        button2.setOnClickListener(new GpNavClickListener(1, this));
        return rootView;
    }

    /**
     * Saves index before displaying, so the stored position always names the card last shown.
     * index must lie in 0..count-1 or the list lookup throws; with no cards loaded nothing is
     * shown. The counter reads the position field, not index, so callers keep the two equal; with
     * position 4 and count 49 it reads "number 5 of 49".
     */
    public final void showCard(int index) {
        // Returning before the save keeps the stored index as it was when no cards are loaded.
        if (this.count == 0) {
            return;
        }
        AppPreferences userPrefs = this.userPrefs;
        if (userPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
            throw null;
        }
        // apply() saves in the background, so the click is not held up by the write.
        SharedPreferences.Editor edit = userPrefs.prefs.edit();
        edit.putInt("gp_flashcard", index);
        edit.apply();
        List<Category> flashcards = this.flashcards;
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
        Category category = this.currentCard;
        if (category == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        textView.setText(category.name);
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
     * Opens the end-of-deck dialog: OK only closes it and leaves position on the last card, while
     * RESTART sets position to 0 and shows the first card. It is reached from a forward press on
     * the last card, or from onCreateView when the saved index is not below count.
     */
    public final void showEndDialog() {
        AppPreferences userPrefs = this.userPrefs;
        if (userPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
            throw null;
        }
        // Only an exact match with the dark theme name selects DarkDialogTheme; any other value,
        // null included, gets the default dialog style.
        AlertDialog.Builder alertBuilder = Intrinsics.areEqual(userPrefs.getTheme(), getString(R.string.theme_dark)) ?
                new AlertDialog.Builder(requireContext(), R.style.DarkDialogTheme) : new AlertDialog.Builder(requireContext());

        alertBuilder.setMessage("You have reached the last flashcard");
        alertBuilder.setIcon(R.mipmap.ic_launcher);
        String title = getResources().getString(R.string.app_name);
        alertBuilder.setTitle(title);
        // Back and outside touches are ignored, so the user has to choose OK or RESTART.
        alertBuilder.setCancelable(false);
        DialogInterface.OnClickListener dismissListener = GpDismissListener.INSTANCE;

        alertBuilder.setPositiveButton("OK, GOT IT", dismissListener);
        DialogInterface.OnClickListener resetListener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // The field is reset first because showCard prints position, not its
                        // argument; with no cards showCard returns without changes.
                        position = 0;
                        showCard(position);
                    }
                };

        alertBuilder.setNegativeButton("RESTART", resetListener);
        alertBuilder.show();
    }

    @Override
    public void onDestroyView() {
        // The base teardown and its afterDestroyView hook run first; the database opened in
        // onCreateView is closed last.
        super.onDestroyView();
        this.database.close();
    }
}
