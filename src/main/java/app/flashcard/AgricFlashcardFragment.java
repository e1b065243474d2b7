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

import androidx.appcompat.app.AlertController;

import app.dao.QueryDao;
import app.labels.CompositionTitle;
import app.prefs.AppPreferences;
import app.prefs.QuizPreferences;

import com.google.android.gms.ads.AdView;

import e.z.l;

import java.util.ArrayList;
import java.util.List;

/**
 * Same flow as GpFlashcardFragment over the AgricFlashcard table, with the index saved under
 * "agric_flashcard" and cards held as CompositionTitle.
 */
public final class AgricFlashcardFragment extends FlashcardFragment {
    public int position;
    public int count;
    public List<CompositionTitle> flashcards;
    public CompositionTitle currentCard;
    public Button nextButton, prevButton;
    public TextView questionView, counterView;
    public AppPreferences userPrefs;
    public QuizDB db;

    @Override
    public void O() {
        super.O();
    }

    /**
     * Empty override: the base class calls this after setting D, and this fragment adds no step
     * there.
     */
    @Override
    public void onStartHook() {
    }

    @Override
    public View N(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        if (layoutInflater == null) {
            g.l.b.e_2.e("inflater");
            throw null;
        }
        View view = layoutInflater.inflate(R.layout.fragment_flashcards, parent, false);
        l.s(l(), AgricAdInitListener.INSTANCE);
        AdView mAdView = view.findViewById(R.id.adView);
        f.d.b.a.a.e_2 adRequest = new f.d.b.a.a.e_2(new f.d.b.a.a.e_2.a());
        mAdView.a(adRequest);
        Context context = l();
        AppPreferences userPrefs;
        // No context means no preferences, so the method ends with an exception instead of a view.
        if (context != null) {
            g.l.b.e_2.b(context, "it");
            userPrefs = new AppPreferences(context);
        } else {
            userPrefs = null;
        }
        if (userPrefs == null) {
            g.l.b.e_2.d();
            throw null;
        }
        this.userPrefs = userPrefs;
        Context context2 = l();
        // Every branch below that finds a missing context, preference, database or DAO throws; the
        // view is returned only when all of them are present.
        if (context2 != null) {
            g.l.b.e_2.b(context2, "it");
            new QuizPreferences(context2);
            e.s.f_2.a roomBuilder = e.i.b.f_2.u(h0(), QuizDB.class,
                    z(R.string.database));
            roomBuilder.h = true;
            e.s.f_2 db = roomBuilder.b();
            g.l.b.e_2.b(db, "Room.databaseBuilder(\n  …inThreadQueries().build()");
            this.db = (QuizDB) db;
            AppPreferences userPrefs2 = this.userPrefs;
            if (userPrefs2 == null) {
                g.l.b.e_2.f("userPrefs");
                throw null;
            }
            // Resumes at the saved index, or 0 on first use. It can exceed the loaded list, which
            // is handled after loading.
            this.position = userPrefs2.prefs.getInt("agric_flashcard", 0);
            AppPreferences userPrefs3 = this.userPrefs;
            if (userPrefs3 != null) {
                ArrayList<CompositionTitle> arrayList;
                // With a payment code every row loads; without one, only rows with id below 50
                // load.
                if (userPrefs3.hasPaymentCode()) {
                    QuizDB db2 = this.db;
                    if (db2 != null) {
                        QueryDao quizDao = db2.getQuizDao();
                        if (quizDao != null) {
                            e.s.h_2 roomQuery = e.s.h_2.c("SELECT * FROM AgricFlashcard", 0);
                            quizDao.database.b();
                            Cursor query = e.s.l.b_2.c(quizDao.database, roomQuery, false, null);
                            // finally closes the cursor and releases the query even when reading a
                            // row fails.
                            try {
                                int columnIndexOrThrow = e.i.b.f_2.B(query, "id");
                                int columnIndexOrThrow2 = e.i.b.f_2.B(query, "info");
                                arrayList = new ArrayList<>(query.getCount());

                                while (query.moveToNext()) {
                                    CompositionTitle CompositionTitle = new CompositionTitle();
                                    query.getInt(columnIndexOrThrow);
                                    String string = query.getString(columnIndexOrThrow2);
                                    // A row whose info is null stops loading with an exception
                                    // rather than producing a card without a title.
                                    if (string != null) {
                                        CompositionTitle.title = string;
                                        arrayList.add(CompositionTitle);
                                    } else {
                                        g.l.b.e_2.e("<set-?>");
                                        throw null;
                                    }
                                }
                            } finally {
                                query.close();
                                roomQuery.g();
                            }
                        } else {
                            g.l.b.e_2.d();
                            throw null;
                        }
                    } else {
                        g.l.b.e_2.f("db");
                        throw null;
                    }
                } else {
                    QuizDB db3 = this.db;
                    if (db3 != null) {
                        QueryDao quizDao2 = db3.getQuizDao();
                        if (quizDao2 != null) {
                            e.s.h_2 roomQuery2 = e.s.h_2.c("SELECT * FROM AgricFlashcard WHERE id<50", 0);
                            quizDao2.database.b();
                            Cursor query2 = e.s.l.b_2.c(quizDao2.database, roomQuery2, false, null);
                            try {
                                int columnIndexOrThrow3 = e.i.b.f_2.B(query2, "id");
                                int columnIndexOrThrow4 = e.i.b.f_2.B(query2, "info");
                                arrayList = new ArrayList<>(query2.getCount());

                                while (query2.moveToNext()) {
                                    CompositionTitle CompositionTitle2 = new CompositionTitle();
                                    query2.getInt(columnIndexOrThrow3);
                                    String string2 = query2.getString(columnIndexOrThrow4);
                                    if (string2 != null) {
                                        CompositionTitle2.title = string2;
                                        arrayList.add(CompositionTitle2);
                                    } else {
                                        g.l.b.e_2.e("<set-?>");
                                        throw null;
                                    }
                                }
                            } finally {
                                query2.close();
                                roomQuery2.g();
                            }
                        } else {
                            g.l.b.e_2.d();
                            throw null;
                        }
                    } else {
                        g.l.b.e_2.f("db");
                        throw null;
                    }
                }
                flashcards = arrayList;
                // count bounds every index passed to showCard: 0 through count - 1.
                count = flashcards.size();

                nextButton = view.findViewById(R.id.btn_next);
                prevButton = view.findViewById(R.id.btn_prev);
                questionView = view.findViewById(R.id.tv_que);
                counterView = view.findViewById(R.id.tv_curr);

                // An index past the end, or any index on an empty list, opens the end dialog
                // instead.
                if (position < count) {
                    showCard(position);
                } else {
                    showEndDialog();
                }

                Button button = nextButton;
                if (button != null) {
                    // Mode 0 steps forward and mode 1 steps back; see AgricNavClickListener.
                    button.setOnClickListener(new AgricNavClickListener(0, this));
                    Button button2 = prevButton;
                    if (button2 != null) {
                        button2.setOnClickListener(new AgricNavClickListener(1, this));
                        return view;
                    }
                    g.l.b.e_2.d();
                    throw null;
                }
                g.l.b.e_2.d();
                throw null;
            } else {
                g.l.b.e_2.f("userPrefs");
                throw null;
            }
        }
        g.l.b.e_2.d();
        throw null;
    }

    /**
     * Stores index first so the saved position matches the card on screen. index must be within
     * 0..count-1 or the lookup throws. The counter prints position, not index, so callers pass
     * position: position 0 with count 49 shows "number 1 of 49".
     */
    public final void showCard(int index) {
        AppPreferences userPrefs = this.userPrefs;
        if (userPrefs == null) {
            g.l.b.e_2.f("userPrefs");
            throw null;
        }
        SharedPreferences.Editor edit = userPrefs.prefs.edit();
        edit.putInt("agric_flashcard", index);
        edit.apply();
        List<CompositionTitle> flashcards = this.flashcards;
        if (flashcards == null) {
            g.l.b.e_2.d();
            throw null;
        }
        currentCard = flashcards.get(index);
        TextView textView = this.questionView;
        if (textView == null) {
            g.l.b.e_2.d();
            throw null;
        }
        CompositionTitle CompositionTitle = this.currentCard;
        if (CompositionTitle == null) {
            g.l.b.e_2.d();
            throw null;
        }
        textView.setText(CompositionTitle.title);
        TextView textView2 = this.counterView;
        if (textView2 == null) {
            g.l.b.e_2.d();
            throw null;
        }
        StringBuilder sb = f.a.a.a.a.i("number ");
        sb.append(this.position + 1);
        sb.append(" of ");
        sb.append(this.count);
        textView2.setText(sb.toString());
    }

    /**
     * Opened on stepping past the last card or resuming beyond it. The dark style is used only
     * when the saved theme equals theme_dark.
     */
    public final void showEndDialog() {
        AppPreferences userPrefs = this.userPrefs;
        if (userPrefs == null) {
            g.l.b.e_2.f("userPrefs");
            throw null;
        }
        e.b.c.g_2.a alertBuilder = g.l.b.e_2.a(userPrefs.getTheme(), z(R.string.theme_dark)) ?
                new e.b.c.g_2.a(h0(), R.style.DarkDialogTheme) : new e.b.c.g_2.a(h0());

        AlertController.b_2 bld = alertBuilder.a;
        bld.g = "You have reached the last flashcard";
        bld.c = R.mipmap.ic_launcher;
        String string = u().getString(R.string.app_name);
        bld.e = string;
        bld.l = false;
        DialogInterface.OnClickListener dismissListener = AgricDismissListener.INSTANCE;

        // This button keeps position on the last card, which stays saved for the next visit.
        bld.h = "OK, GOT IT";
        bld.i = dismissListener;
        DialogInterface.OnClickListener resetListener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        AgricFlashcardFragment agricFlashcardFragment = AgricFlashcardFragment.this;
                        // Reset the field before showCard, since the counter text is built from
                        // position.
                        agricFlashcardFragment.position = 0;
                        agricFlashcardFragment.showCard(agricFlashcardFragment.position);
                    }
                };

        bld.j = "RESTART";
        bld.k = resetListener;
        e.b.c.g_2.a dialogBuilder = alertBuilder;
        dialogBuilder.b();
    }
}
