/*
 * Runs a four-choice quiz over the questions stored for one passage. onCreate applies the saved
 * theme, loads an ad and opens the Room database. It then finds the passage's comprehension row by
 * the title passed in the launch intent and reads that row's questions into the questions list.
 * showQuestion fills the views from questions[questionIndex]. Each press of next grades the
 * checked option, records a QuestionResult in the session, and then either advances or finishes.
 * On finishing it updates the per-category score records in QuizPreferences and hands the
 * Gson-serialized session to PassageResultActivity.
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
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.dao.QueryDao;
import app.labels.LabelSlots;
import app.labels.QuestionResult;
import app.labels.QuizSession;
import app.prefs.AppPreferences;
import app.prefs.QuizPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import quiz.dialogs.ExitQuizListener;
import quiz.dialogs.NoOpClickListener;

/**
 * Multiple-choice quiz on a comprehension passage.
 */
public final class IndabaQuizActivity extends AppCompatActivity {

    public ImageView questionImage;
    public QuizDB database;
    public TextView questionNumberView, questionView;
    public RadioButton answerOne, answerTwo, answerThree, answerFour;
    public RadioGroup answerGroup;
    public Button nextButton, passageButton;
    public AppPreferences userPrefs;
    public QuizPreferences quizPrefs;
    /**
     * Questions for the passage, loaded once in onCreate and read in order by questionIndex.
     */
    public List<LabelSlots> questions;
    public String categoryKey;
    /**
     * Zero-based position in questions; it only moves forward, one step per graded answer.
     */
    public int questionIndex;
    /**
     * Set only when questions is non-empty; it is the divisor for the final percentage.
     */
    public int questionCount;
    /**
     * Set by showQuestion and read by the next-button handler to grade the answer on screen.
     */
    public LabelSlots currentQuestion;
    public QuizSession score;

    /**
     * Returns the label of the option whose id matches checkedId, read at call time. An unchecked
     * group (-1) or any other id leaves the empty string, which matches no option text.
     */
    public static final String selectedAnswerText(IndabaQuizActivity activity, int checkedId) {
        String text = "";
        if (checkedId == R.id.answer_one) {
            text = activity.answerOne.getText().toString();
        }

        if (checkedId == R.id.answer_two) {
            text = activity.answerTwo.getText().toString();
        }

        if (checkedId == R.id.answer_three) {
            text = activity.answerThree.getText().toString();
        }

        if (checkedId == R.id.answer_four) {
            text = activity.answerFour.getText().toString();
        }

        return text;
    }

    /**
     * Back never leaves the quiz directly and super is not called. A non-cancelable dialog is
     * shown instead, so the user must answer YES or NO.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder;
        // Only an exact match with the dark theme string selects the dark dialog style. onCreate
        // instead tests for the light string, so a theme value that matches neither gives a dark
        // activity with a default-styled dialog.
        if (getString(R.string.theme_dark).equals(this.userPrefs.getTheme())) {
            builder = new AlertDialog.Builder(this, R.style.DarkDialogTheme);
        } else {
            builder = new AlertDialog.Builder(this);
        }

        builder.setMessage("Are you Sure you want to quit this quiz?");
        String title = this.getResources().getString(R.string.app_name);
        builder.setTitle(title);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setCancelable(false);
        ExitQuizListener exitListener = new ExitQuizListener(this);
        builder.setPositiveButton("YES", exitListener);
        NoOpClickListener dismissListener = NoOpClickListener.instance;
        builder.setNegativeButton("NO", dismissListener);
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userPrefs = new AppPreferences(this);
        int themeId;
        // Any value other than the light theme string, null included, gives DarkTheme.
        if (getString(R.string.theme_light).equals(userPrefs.getTheme())) {
            themeId = R.style.AppTheme;
        } else {
            themeId = R.style.DarkTheme;
        }

        // The theme must be set before setContentView so the layout inflates with it.
        this.setTheme(themeId);
        this.setContentView(R.layout.activity_quiz_main);
        this.setSupportActionBar(this.findViewById(R.id.toolbar));
        TextView toolbarTitle = new TextView(this);
        toolbarTitle.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        toolbarTitle.setText(this.getString(R.string.app_name));
        toolbarTitle.setTextSize(24.0F);
        toolbarTitle.setTextColor(Color.WHITE);
        ActionBar actionBar = this.getSupportActionBar();
        // Showing only the custom view replaces the default title with the TextView built above.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        ActionBar customBar = this.getSupportActionBar();
        customBar.setCustomView(toolbarTitle);

        // The initialization status is ignored, and the ad request is sent without waiting for
        // initialization to complete.
        MobileAds.initialize(this, NoOpListener.INSTANCE);
        AdView adView = this.findViewById(R.id.adView);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        adView.loadAd(requestBuilder.build());

        RoomDatabase.Builder<QuizDB> dbBuilder = Room.databaseBuilder(this.getApplicationContext(), QuizDB.class, this.getString(R.string.database));
        // queries are allowed on the main thread
        dbBuilder.allowMainThreadQueries();
        // A new database instance is built each time onCreate runs.
        database = dbBuilder.build();
        quizPrefs = new QuizPreferences(this);
        // The attempt is counted when the screen is created, before any answer. Completions are
        // counted separately, at the end.
        quizPrefs.incrementQuizAttempts();
        score = new QuizSession();

        questionNumberView = this.findViewById(R.id.question_number);
        questionView = this.findViewById(R.id.question);
        answerGroup = this.findViewById(R.id.answer_options);
        answerOne = this.findViewById(R.id.answer_one);
        answerTwo = this.findViewById(R.id.answer_two);
        answerThree = this.findViewById(R.id.answer_three);
        answerFour = this.findViewById(R.id.answer_four);
        nextButton = this.findViewById(R.id.next_quiz);
        passageButton = this.findViewById(R.id.view_passage);
        questionImage = this.findViewById(R.id.imgVw_questions);
        // The image takes no space in this quiz.
        questionImage.setVisibility(View.GONE);
        Intent launchIntent = this.getIntent();
        Bundle extras = launchIntent.getExtras();

        // Key under which this quiz's high and low scores are read and written.
        categoryKey = extras.getString(this.getString(R.string.quiz_categ));

        final String passage = this.getIntent().getStringExtra(this.getString(R.string.passage));
        // The comprehension is found by its title. String.valueOf turns a missing extra into the
        // text "null" rather than a null argument.
        final int comprehensionId = this.database.getQuizDao().findIndatshanaByTitle(String.valueOf(passage)).id;

        // Questions of this comprehension, read straight from the DAO's database
        QueryDao dao = this.database.getQuizDao();
        // The argument count of 1 matches the single placeholder; bindLong uses the 1-based index
        // of that placeholder.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM IndatshanaQuiz WHERE comprehension_id=?", 1);
        query.bindLong(1, comprehensionId);
        // This is the same guard Room's generated DAO code runs before a blocking query.
        dao.database.assertNotSuspendingTransaction();

        // The query runs without copying the cursor and without a cancellation signal.
        Cursor cursor = DBUtil.query(dao.database, query, false, null);

        ArrayList<LabelSlots> questionList;
        try {
            // Columns are resolved by name once, before the loop. A missing column throws here,
            // and the finally block still closes the cursor.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int comprehensionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "comprehension_id");
            int questionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "question");
            int answerOneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ans1");
            int answerTwoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ans2");
            int answerThreeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ans3");
            int answerFourColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ans4");
            int answerColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ans");

            // Capacity is sized from the row count, so the list never grows while rows are read.
            questionList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                LabelSlots item = new LabelSlots();
                item.code = cursor.getInt(idColumn);
                cursor.getInt(comprehensionColumn);
                item.headline = cursor.getString(questionColumn);
                item.valueA = cursor.getString(answerOneColumn);
                item.valueB = cursor.getString(answerTwoColumn);
                item.valueC = cursor.getString(answerThreeColumn);
                item.valueD = cursor.getString(answerFourColumn);
                // The stored answer key; getValueForKey later turns it into the text compared with
                // the chosen option.
                item.key = cursor.getString(answerColumn);
                questionList.add(item);
            }
        } finally {
            // Closing the cursor and releasing the query run even if reading fails, returning the
            // query object to Room's pool.
            cursor.close();
            query.release();
        }

        questions = questionList;
        passageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Passes the passage title back so the reader can show the same passage. This
                // activity stays underneath, so the current question is kept.
                Intent intent = new Intent(IndabaQuizActivity.this, ReadPassageActivity.class);
                intent.putExtra(IndabaQuizActivity.this.getString(R.string.passage), passage);
                intent.putExtra("TYPE", "indatshana");
                IndabaQuizActivity.this.startActivity(intent);
            }
        });

        // With no questions, showQuestion never runs and currentQuestion stays null, so the answer
        // options and next button are hidden.
        if (!questions.isEmpty()) {
            questionCount = questions.size();
            this.showQuestion();

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The toast shows and the handler returns only when all four options are
                    // unchecked; the same question stays on screen.
                    if (!answerOne.isChecked()) {
                        if (!answerTwo.isChecked()) {
                            if (!answerThree.isChecked()) {
                                if (!answerFour.isChecked()) {
                                    Toast.makeText(getApplicationContext(), "You must select an answer", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                    }

                    LabelSlots answered = currentQuestion;
                    String selected = selectedAnswerText(IndabaQuizActivity.this, answerGroup.getCheckedRadioButtonId());
                    // Grading compares option text, not button ids. An option counts as correct
                    // when its label equals the key's value, so two options with identical text
                    // would both be accepted.
                    if (selected.equals(answered.getValueForKey())) {
                        ++score.score;
                        int questionId = currentQuestion.code;
                        String questionText = currentQuestion.headline;
                        String chosen = selectedAnswerText(IndabaQuizActivity.this, answerGroup.getCheckedRadioButtonId());
                        String correct = currentQuestion.getValueForKey();
                        QuestionResult result = new QuestionResult(questionId, questionText, chosen, correct, true);
                        score.addResult(result);
                    } else {
                        int questionId = currentQuestion.code;
                        String questionText = currentQuestion.headline;
                        String chosen = selectedAnswerText(IndabaQuizActivity.this, answerGroup.getCheckedRadioButtonId());
                        String correct = currentQuestion.getValueForKey();
                        QuestionResult result = new QuestionResult(questionId, questionText, chosen, correct, false);
                        score.addResult(result);
                    }

                    int index = questionIndex;
                    // The handler advances while another question remains. With 5 questions,
                    // answering index 3 moves to index 4. Answering index 4 fails 4 < 4 and ends
                    // the quiz.
                    if (index < questionCount - 1) {
                        ++index;
                        questionIndex = index;
                        showQuestion();
                    } else {
                        Intent intent = new Intent(IndabaQuizActivity.this, PassageResultActivity.class);
                        // Serialize the session with a default-configured Gson
                        intent.putExtra("PASSAGE_RESULT",
                                new Gson()
                                .toJson(score));

                        // The percentage is score times 100 divided by the question count. The int
                        // cast below drops any fraction before the score records are compared.
                        double percentage = score.score * 100 / questionCount;
                        intent.putExtra("PASSAGE_SCORE", String.valueOf(percentage));
                        int percent = (int) percentage;
                        int prevHighScore = quizPrefs.getHighScore(categoryKey);
                        int prevLowScore = quizPrefs.getLowScore(categoryKey);
                        // Only a strictly higher or strictly lower percentage is written, so equal
                        // scores leave the records unchanged.
                        if (percent > prevHighScore) {
                            quizPrefs.setHighScore(categoryKey, percent);
                        }

                        if (percent < prevLowScore) {
                            quizPrefs.setLowScore(categoryKey, percent);
                        }

                        // The pass boundary is inclusive: 1 correct of 2 gives 50 and counts as a
                        // pass.
                        if (percent >= 50) {
                            quizPrefs.incrementQuizPasses();
                        } else {
                            quizPrefs.recordFailure();
                        }

                        // Completions are counted only here, unlike the attempt counted in
                        // onCreate.
                        quizPrefs.incrementCompleteAttempts();
                        startActivity(intent);
                        // finish removes the quiz from the back stack, so going back from the
                        // results does not reopen a completed quiz.
                        finish();
                    }
                }
            });
        } else {
            answerOne.setVisibility(View.GONE);
            answerTwo.setVisibility(View.GONE);
            answerThree.setVisibility(View.GONE);
            answerFour.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            Toast.makeText(this, "No quiz yet", Toast.LENGTH_SHORT).show();
        }
    }

    public final void showQuestion() {
        // Clearing the group first keeps the previous selection from carrying over to the new
        // question.
        answerGroup.clearCheck();
        StringBuilder counter = new StringBuilder().append("Question ")
                .append(Integer.toString(questionIndex + 1)).append(" of ");
        // The display is one-based; index 0 of 5 questions shows "Question 1 of 5".
        questionNumberView.setText(counter.append(questions.size()).toString());

        // Callers must keep questionIndex within range. onCreate only calls this for a non-empty
        // list, and the next handler only advances below questionCount.
        currentQuestion = questions.get(questionIndex);
        questionView.setText(currentQuestion.headline);
        answerOne.setText(currentQuestion.valueA);
        answerTwo.setText(currentQuestion.valueB);
        answerThree.setText(currentQuestion.valueC);
        answerFour.setText(currentQuestion.valueD);
    }
}
