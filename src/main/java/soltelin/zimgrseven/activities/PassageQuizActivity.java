/*
 * Runs a multiple-choice quiz on one reading passage: it looks up the passage named in the
 * launching intent, loads that passage's questions from the Room database, and shows them one at a
 * time. The fields hold the shared state: `questions` and `questionIndex` pick the question,
 * `showQuestion` copies it into `currentQuestion` and the views, and the Next handler reads
 * `currentQuestion` to grade the checked option into `score`. After the last question the session
 * is serialised to JSON and passed to `PassageResultActivity`, and per-category high and low
 * scores plus pass, fail and completion counters are updated in `QuizPreferences`. Pressing back
 * asks for confirmation instead of leaving at once.
 */
package soltelin.zimgrseven.activities;

import soltelin.zimgrseven.R;
import soltelin.zimgrseven.database.QuizDB;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.dao.QueryDao;
import quiz.dialogs.FinishPassageListener;
import quiz.dialogs.NoOpClickListener;
import app.labels.QuestionResult;
import app.labels.QuizSession;
import app.labels.TextSlots;
import app.prefs.AppPreferences;
import app.prefs.QuizPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for a single passage's quiz; `onCreate` must finish filling the view and data fields
 * before `showQuestion` or the Next handler read them.
 */
public final class PassageQuizActivity extends AppCompatActivity {
    public TextView questionNumber;
    public TextView questionText;
    public RadioGroup answerOptions;
    public RadioButton answerOne, answerTwo, answerThree, answerFour;
    public Button nextButton, viewPassageButton;
    /**
     * Question on screen, set only by `showQuestion`; the Next handler grades against it, so it
     * must be refreshed before each new question is answered.
     */
    public TextSlots currentQuestion;
    /**
     * Questions of the current passage in database cursor order; assigned once in `onCreate` and
     * never changed afterwards.
     */
    public List<TextSlots> questions;
    /**
     * `questionIndex` is the zero-based position in `questions` and starts at 0; `questionCount`
     * is set only when the list is non-empty, so it stays 0 when the passage has no questions.
     */
    public int questionIndex, questionCount;
    /**
     * Running score and per-question results; the whole object is serialised with Gson for the
     * result screen.
     */
    public QuizSession score;
    public QuizDB db;
    public ImageView questionImage;
    public QuizPreferences quizPrefs;
    public String quizCategory;
    public AppPreferences userPrefs;

    /**
     * Replaces the default back behaviour with a confirmation dialog; since
     * `super.onBackPressed()` is never called, back alone does not close the activity, and only
     * the YES listener acts on it.
     */
    @Override
    public void onBackPressed() {
        AppPreferences appPreferences = this.userPrefs;
        if (appPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
            throw null;
        }
        AlertDialog.Builder builder;
        // Only a stored theme equal to the dark-theme string gets the dark dialog style; any other
        // value falls back to the default builder.
        if (Intrinsics.areEqual(appPreferences.getTheme(), getString(R.string.theme_dark))) {
            builder = new AlertDialog.Builder(this, R.style.DarkDialogTheme);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setMessage("Are you Sure you want to quit this quiz?");
        String title = getResources().getString(R.string.app_name);
        builder.setTitle(title);
        builder.setIcon(R.mipmap.ic_launcher);
        // Not cancelable, so tapping outside or pressing back again cannot dismiss it; the user
        // must choose YES or NO.
        builder.setCancelable(false);
        // The listener gets this activity so it can act on the quiz when the user confirms.
        FinishPassageListener finishPassageListener = new FinishPassageListener(this);
        builder.setPositiveButton("YES", finishPassageListener);
        // NO uses a shared listener instance, so no new object is made per dialog.
        NoOpClickListener noListener = NoOpClickListener.instance;
        builder.setNegativeButton("NO", noListener);
        builder.show();
    }

    /**
     * Sets up the theme, toolbar, ads, database, views and question list, then either starts the
     * quiz or, when the passage has no questions, hides the answer controls.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userPrefs = new AppPreferences(this);
        // The theme has to be applied before `setContentView`, or the layout inflates with the
        // manifest theme; any stored value other than the light-theme string selects the dark
        // theme.
        setTheme(Intrinsics.areEqual(userPrefs.getTheme(), getString(R.string.theme_light)) ? R.style.AppTheme : R.style.DarkTheme);
        setContentView(R.layout.activity_quiz_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A plain `TextView` stands in as the toolbar title so its size and colour can be set
        // directly.
        final TextView titleTextView = new TextView(this);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleTextView.setLayoutParams(params);
        String title = getString(R.string.app_name);
        titleTextView.setText(title);
        titleTextView.setTextSize(24f);
        titleTextView.setTextColor(Color.WHITE);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // Passing only `DISPLAY_SHOW_CUSTOM` clears the other display flags, so the custom
            // view replaces the standard title and home options.
            supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setCustomView(titleTextView);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }

        // The Mobile Ads SDK is initialised before the banner in the layout requests its first ad.
        MobileAds.initialize(this, NoOpListener.INSTANCE);
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        RoomDatabase.Builder<QuizDB> databaseBuilder = Room.databaseBuilder(getApplicationContext(), QuizDB.class, getString(R.string.database));
        // Lets the synchronous lookup and query below run on the UI thread; without it Room would
        // throw when they execute here.
        databaseBuilder.allowMainThreadQueries();
        QuizDB build = databaseBuilder.build();
        Intrinsics.checkNotNullExpressionValue(build, "Room.databaseBuilder(\n  …inThreadQueries().build()");
        db = build;
        quizPrefs = new QuizPreferences(this);
        // Counted each time `onCreate` runs, before any question is answered, so abandoned quizzes
        // also count as attempts.
        quizPrefs.incrementQuizAttempts();
        score = new QuizSession();
        questionNumber = findViewById(R.id.question_number);
        questionText = findViewById(R.id.question);
        answerOptions = findViewById(R.id.answer_options);
        answerOne = findViewById(R.id.answer_one);
        answerTwo = findViewById(R.id.answer_two);
        answerThree = findViewById(R.id.answer_three);
        answerFour = findViewById(R.id.answer_four);
        nextButton = findViewById(R.id.next_quiz);
        viewPassageButton = findViewById(R.id.view_passage);
        questionImage = findViewById(R.id.imgVw_questions);
        ImageView imageView = questionImage;
        if (imageView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        imageView.setVisibility(View.GONE);
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        // A launch with no extras bundle fails here with a NullPointerException.
        Bundle extra = intent.getExtras();
        if (extra == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Category key for the high and low score records; it may be null, and the null checks at
        // the end of the quiz then throw.
        quizCategory = extra.getString(getString(R.string.quiz_categ));
        // If the passage extra is missing, `String.valueOf` turns null into the text "null", which
        // is then used as the title to look up.
        final String passageTitle = getIntent().getStringExtra(getString(R.string.passage));
        QuizDB quizDB = db;
        if (quizDB == null) {
            Intrinsics.throwUninitializedPropertyAccessException("db");
            throw null;
        }
        // Resolves the passage title to its row id; if the lookup finds nothing and returns null,
        // reading `.id` throws.
        int id = quizDB.getQuizDao().findComprehensionByTitle(String.valueOf(passageTitle)).id;
        QuizDB quizDB2 = db;
        if (quizDB2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("db");
            throw null;
        }
        // Load all questions that belong to this passage
        QueryDao quizDao = quizDB2.getQuizDao();
        // Builds the query by hand with one bind slot; `acquire` may reuse a pooled statement,
        // which is why it must be released after use.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ComprehensionQuiz WHERE comprehension_id=?", 1);
        // Bind indexes are 1-based, so slot 1 is the single `?` for the passage id.
        query.bindLong(1, id);
        // Room rejects this blocking query if it is called inside a suspending transaction.
        quizDao.database.assertNotSuspendingTransaction();
        // `false` means the cursor is not copied into memory first, and `null` means no
        // cancellation signal.
        Cursor cursor = DBUtil.query(quizDao.database, query, false, null);
        ArrayList<TextSlots> loaded;
        try {
            // Column positions are looked up once, before the loop; a renamed or missing column
            // throws here instead of producing a wrong row.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int comprehensionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "comprehension_id");
            int questionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "question");
            int ans1Column = CursorUtil.getColumnIndexOrThrow(cursor, "ans1");
            int ans2Column = CursorUtil.getColumnIndexOrThrow(cursor, "ans2");
            int ans3Column = CursorUtil.getColumnIndexOrThrow(cursor, "ans3");
            int ans4Column = CursorUtil.getColumnIndexOrThrow(cursor, "ans4");
            int ansColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ans");
            // The cursor's row count is used as the initial capacity so the list does not grow
            // while rows are read.
            loaded = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TextSlots question = new TextSlots();
                question.code = cursor.getInt(idColumn);
                cursor.getInt(comprehensionIdColumn);
                question.headline = cursor.getString(questionColumn);
                question.valueA = cursor.getString(ans1Column);
                question.valueB = cursor.getString(ans2Column);
                question.valueC = cursor.getString(ans3Column);
                question.valueD = cursor.getString(ans4Column);
                // `key` holds the stored answer value; it is later compared, via `getValueForKey`,
                // with the text of the checked option.
                question.key = cursor.getString(ansColumn);
                loaded.add(question);
            }
        } finally {
            // Runs even if reading a row throws, so the cursor is always closed and the pooled
            // query is returned.
            cursor.close();
            query.release();
        }
        questions = loaded;
        // Opens the passage text so the user can reread it mid-quiz; the quiz activity stays on
        // the back stack, and the button remains usable even when there are no questions.
        viewPassageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(PassageQuizActivity.this, ReadPassageActivity.class);
                intent.putExtra(getString(R.string.passage), passageTitle);
                intent.putExtra("TYPE", getString(R.string.comprehension));
                startActivity(intent);
            }
        });
        // A non-empty list starts the quiz at index 0; an empty one takes the `else` branch, which
        // hides all answer controls.
        List<TextSlots> list = questions;
        if (list == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (!list.isEmpty()) {
            List<TextSlots> list2 = questions;
            if (list2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Fixed once here; the Next handler compares `questionIndex` with it to decide between
            // advancing and finishing.
            questionCount = list2.size();
            showQuestion();
            Button button = nextButton;
            if (button == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Grades the checked option, records a result, then either shows the next question or
            // finishes the quiz.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Nested checks over the four buttons: only when none is checked does it show
                    // a toast and return, leaving the index and score unchanged.
                    if (!answerOne.isChecked()) {
                        RadioButton radioButton = answerTwo;
                        if (radioButton == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        } else if (!radioButton.isChecked()) {
                            RadioButton radioButton2 = answerThree;
                            if (radioButton2 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            } else if (!radioButton2.isChecked()) {
                                RadioButton radioButton3 = answerFour;
                                if (radioButton3 == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                } else if (!radioButton3.isChecked()) {
                                    Toast.makeText(getApplicationContext(), "You must select an answer", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                    }
                    TextSlots textSlots = currentQuestion;
                    if (textSlots == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    RadioGroup radioGroup = answerOptions;
                    if (radioGroup == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else if (Intrinsics.areEqual(getSelectedAnswerText(PassageQuizActivity.this, radioGroup.getCheckedRadioButtonId()), textSlots.getValueForKey())) {
                        QuizSession quizSession = score;
                        if (quizSession != null) {
                            // Only correct answers raise the score; every answered question, right
                            // or wrong, adds one result entry.
                            quizSession.score++;
                            TextSlots textSlots2 = currentQuestion;
                            if (textSlots2 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // A result stores the question id, its text, the text the user picked,
                            // the expected answer and a correctness flag; the two branches differ
                            // only in that flag and the score increment.
                            int questionId = textSlots2.code;
                            String headline = textSlots2.headline;
                            RadioGroup radioGroup2 = answerOptions;
                            if (radioGroup2 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String status = getSelectedAnswerText(PassageQuizActivity.this, radioGroup2.getCheckedRadioButtonId());
                            TextSlots textSlots3 = currentQuestion;
                            if (textSlots3 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String answerKey = textSlots3.getValueForKey();
                            if (answerKey != null) {
                                QuestionResult questionResult = new QuestionResult(questionId, headline, status, answerKey, true);
                                QuizSession quizSession2 = score;
                                if (quizSession2 != null) {
                                    quizSession2.addResult(questionResult);
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        // Wrong answer: the same result fields are recorded with `false`, and the
                        // score is unchanged.
                        TextSlots textSlots4 = currentQuestion;
                        if (textSlots4 == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        int questionId = textSlots4.code;
                        String headline = textSlots4.headline;
                        RadioGroup radioGroup3 = answerOptions;
                        if (radioGroup3 == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String status2 = getSelectedAnswerText(PassageQuizActivity.this, radioGroup3.getCheckedRadioButtonId());
                        TextSlots textSlots5 = currentQuestion;
                        if (textSlots5 == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String answerKey2 = textSlots5.getValueForKey();
                        if (answerKey2 != null) {
                            QuestionResult questionResult2 = new QuestionResult(questionId, headline, status2, answerKey2, false);
                            QuizSession quizSession3 = score;
                            if (quizSession3 != null) {
                                quizSession3.addResult(questionResult2);
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                    // Advances while a later question exists; with 5 questions the indices run 0
                    // to 4, and answering at index 4 falls through to the results.
                    if (questionIndex < questionCount - 1) {
                        questionIndex++;
                        showQuestion();
                        return;
                    }
                    // Last question answered: pass the session to the result screen and update
                    // stored statistics.
                    Intent intent = new Intent(PassageQuizActivity.this, PassageResultActivity.class);
                    // Gson instance with default settings
                    Gson gson = new Gson();
                    QuizSession quizSession4 = score;
                    if (quizSession4 != null) {
                        // The session is serialised after the last result is added, so the JSON
                        // includes every answer.
                        intent.putExtra("PASSAGE_RESULT", gson.toJson(quizSession4));
                        QuizSession quizSession5 = score;
                        // With 3 of 4 correct this gives 3 * 100 / 4 = 75, sent as the text "75.0"
                        // because `percentage` is a double.
                        double percentage = quizSession5.score * 100 / questionCount;
                        intent.putExtra("PASSAGE_SCORE", String.valueOf(percentage));
                        // The integer percentage is what is compared against and stored in the
                        // high and low scores.
                        int percent = (int) percentage;
                        QuizPreferences quizPreferences = quizPrefs;
                        if (quizPreferences == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("quizPrefs");
                            throw null;
                        } else if (quizCategory != null) {
                            // Both stored bounds are read before either is written, so each
                            // comparison uses the values from before this attempt.
                            int highScore = quizPreferences.getHighScore(quizCategory);
                            QuizPreferences quizPreferences2 = quizPrefs;
                            if (quizPreferences2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("quizPrefs");
                                throw null;
                            } else if (quizCategory != null) {
                                int lowScore = quizPreferences2.getLowScore(quizCategory);
                                // The high and low checks are separate `if`s, so a single result
                                // can update both bounds.
                                if (percent > highScore) {
                                    QuizPreferences quizPreferences3 = quizPrefs;
                                    if (quizPreferences3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("quizPrefs");
                                        throw null;
                                    } else if (quizCategory != null) {
                                        quizPreferences3.setHighScore(quizCategory, percent);
                                    } else {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                }
                                // A new low is stored only when strictly below the previous low;
                                // an equal score changes nothing.
                                if (percent < lowScore) {
                                    QuizPreferences quizPreferences4 = quizPrefs;
                                    if (quizPreferences4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("quizPrefs");
                                        throw null;
                                    } else if (quizCategory != null) {
                                        quizPreferences4.setLowScore(quizCategory, percent);
                                    } else {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                }
                                // A score of exactly 50 counts as a pass; 49 or below counts as a
                                // failure.
                                if (percent >= 50) {
                                    QuizPreferences quizPreferences5 = quizPrefs;
                                    if (quizPreferences5 != null) {
                                        quizPreferences5.incrementQuizPasses();
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("quizPrefs");
                                        throw null;
                                    }
                                } else {
                                    QuizPreferences quizPreferences6 = quizPrefs;
                                    if (quizPreferences6 != null) {
                                        quizPreferences6.recordFailure();
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("quizPrefs");
                                        throw null;
                                    }
                                }
                                // The completion count goes up only here, so it counts finished
                                // quizzes while `incrementQuizAttempts` counts starts.
                                QuizPreferences quizPreferences7 = quizPrefs;
                                if (quizPreferences7 != null) {
                                    quizPreferences7.incrementCompleteAttempts();
                                    startActivity(intent);
                                    // Finishing removes the quiz from the back stack, so going
                                    // back from the results does not return to a completed quiz.
                                    finish();
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("quizPrefs");
                                throw null;
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            });
            return;
        } else {
            // No questions for this passage: hide all four options and the Next button so nothing
            // can be graded, which keeps the handlers away from an empty list.
            RadioButton radioButton = answerOne;
            if (radioButton == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            radioButton.setVisibility(View.GONE);
            RadioButton radioButton2 = answerTwo;
            if (radioButton2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            radioButton2.setVisibility(View.GONE);
            RadioButton radioButton3 = answerThree;
            if (radioButton3 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            radioButton3.setVisibility(View.GONE);
            RadioButton radioButton4 = answerFour;
            if (radioButton4 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            radioButton4.setVisibility(View.GONE);
            Button button2 = nextButton;
            if (button2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            button2.setVisibility(View.GONE);
            // Only the passage button stays usable after this.
            Toast.makeText(this, "No quiz yet", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Shows the question at `questionIndex` and stores it in `currentQuestion`; the index must be
     * within `questions`, or `get` throws.
     */
    public final void showQuestion() {
        RadioGroup radioGroup = answerOptions;
        if (radioGroup != null) {
            // Clears the previous selection so the last answer is not carried over to the new
            // question and graded again.
            radioGroup.clearCheck();
            TextView textView = questionNumber;
            if (textView != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Question ");
                // Converts the zero-based index for display: index 1 of a 5-item list shows
                // "Question 2 of 5".
                sb.append(Integer.toString(questionIndex + 1));
                sb.append(" of ");
                List<TextSlots> list = questions;
                if (list != null) {
                    sb.append(list.size());
                    textView.setText(sb.toString());
                    List<TextSlots> list2 = questions;
                    if (list2 != null) {
                        // `currentQuestion` is updated before the options are filled, and the Next
                        // handler grades against this object.
                        TextSlots textSlots = list2.get(questionIndex);
                        currentQuestion = textSlots;
                        TextView textView2 = questionText;
                        if (textView2 != null) {
                            if (textSlots != null) {
                                textView2.setText(textSlots.headline);
                                RadioButton radioButton = answerOne;
                                if (radioButton != null) {
                                    TextSlots textSlots2 = currentQuestion;
                                    if (textSlots2 != null) {
                                        // Option texts fill the buttons in the fixed order A to D;
                                        // grading later reads these texts back from the buttons.
                                        radioButton.setText(textSlots2.valueA);
                                        RadioButton radioButton2 = answerTwo;
                                        if (radioButton2 != null) {
                                            TextSlots textSlots3 = currentQuestion;
                                            if (textSlots3 != null) {
                                                radioButton2.setText(textSlots3.valueB);
                                                RadioButton radioButton3 = answerThree;
                                                if (radioButton3 != null) {
                                                    TextSlots textSlots4 = currentQuestion;
                                                    if (textSlots4 != null) {
                                                        radioButton3.setText(textSlots4.valueC);
                                                        RadioButton radioButton4 = answerFour;
                                                        if (radioButton4 != null) {
                                                            TextSlots textSlots5 = currentQuestion;
                                                            if (textSlots5 != null) {
                                                                radioButton4.setText(textSlots5.valueD);
                                                                return;
                                                            }
                                                            Intrinsics.throwNpe();
                                                            throw null;
                                                        }
                                                        Intrinsics.throwNpe();
                                                        throw null;
                                                    }
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Maps a checked radio button id to that button's current text, the value used for grading and
     * stored as the chosen answer.
     */
    public static final String getSelectedAnswerText(PassageQuizActivity quizActivity, int checkedId) {
        String answerText = "";
        // The checks are separate `if`s rather than `else if`, but the four ids differ, so at most
        // one branch sets the text.
        if (checkedId == R.id.answer_one) {
            RadioButton answerOne = quizActivity.answerOne;
            if (answerOne != null) {
                answerText = answerOne.getText().toString();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        if (checkedId == R.id.answer_two) {
            RadioButton answerTwo = quizActivity.answerTwo;
            if (answerTwo != null) {
                answerText = answerTwo.getText().toString();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        if (checkedId == R.id.answer_three) {
            RadioButton answerThree = quizActivity.answerThree;
            if (answerThree != null) {
                answerText = answerThree.getText().toString();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // The fourth option returns directly; the first three fall through to the final return.
        if (checkedId == R.id.answer_four) {
            RadioButton answerFour = quizActivity.answerFour;
            if (answerFour != null) {
                return answerFour.getText().toString();
            }
            Intrinsics.throwNpe();
            throw null;
        }
        // An id matching no option, such as the -1 that `getCheckedRadioButtonId` returns when
        // nothing is checked, yields the empty string.
        return answerText;
    }
}
