/*
 * Runs one quiz round for a category named in the launching intent. onCreate applies the saved
 * theme, opens the Room database and finds the category row. It loads that category's questions
 * (all of them with a payment code, otherwise only ids below 750), shuffles a copy and keeps up to
 * the requested count. showQuestion fills the widgets from questions at currentIndex. The Next
 * listener scores the chosen option and either advances or, after the last question, updates
 * stored statistics and opens QuizResultActivity with the serialized score.
 */
package soltelin.zimgrseven.activities;

import soltelin.zimgrseven.R;
import soltelin.zimgrseven.database.QuizDB;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import quiz.dialogs.FinishQuizListener;
import quiz.dialogs.NoOpClickListener;
import app.labels.KeyedValues;
import app.labels.Progress;
import app.labels.QuestionRecord;
import app.labels.QuizSummary;
import app.prefs.AppPreferences;
import app.prefs.QuizPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class QuizActivity extends AppCompatActivity {
   /**
    * Built in onCreate with main-thread queries allowed, because every query here runs
    * synchronously on the UI thread.
    */
   public QuizDB db;
   /**
    * The questions actually asked: a subList view of a shuffled copy of allQuestions, whose size
    * becomes questionCount.
    */
   public List<KeyedValues> questions;
   /**
    * Every question loaded for the category, in cursor order; only a copy of it is shuffled.
    */
   public List<KeyedValues> allQuestions;
   /**
    * Zero-based index into questions of the question on screen; it starts at 0 and only the Next
    * listener advances it.
    */
   public int currentIndex;
   public int questionCount;
   /**
    * Set by showQuestion; the Next listener compares the chosen option against it.
    */
   public KeyedValues currentQuestion;
   public String category;
   public RadioGroup answerGroup;
   public RadioButton answerOne;
   public RadioButton answerTwo;
   public RadioButton answerThree;
   public RadioButton answerFour;
   public TextView questionText;
   public ImageView questionImage;
   public TextView questionNumberView;
   public Button nextButton;
   /**
    * The only decoded question image held at a time; it is recycled and nulled before a new one
    * loads and before leaving for the results screen.
    */
   public Bitmap currentBitmap;
   /**
    * Requested question count from the intent extras; it caps how many loaded questions are asked.
    */
   public int numberOfQuestions;
   /**
    * Running tally: score counts correct answers and results gets one QuestionRecord per answered
    * question, in answer order.
    */
   public QuizSummary score;
   public QuizPreferences quizPrefs;
   public AppPreferences userPrefs;

   public QuizActivity() {
      // Placeholder only; onCreate overwrites it from the intent extras before any question is
      // shown.
      this.numberOfQuestions = -5;
   }

   // Returns the text of the answer button with the given id, or "" if none matches.
   public static final String getSelectedAnswer(QuizActivity activity, int checkedId) {
      String answer;
      // When nothing is checked, getCheckedRadioButtonId passes -1, which matches no id and leaves
      // the empty string.
      if (checkedId == R.id.answer_one) {
         answer = activity.answerOne.getText().toString();
      } else {
         answer = "";
      }
      if (checkedId == R.id.answer_two) {
         answer = activity.answerTwo.getText().toString();
      }
      if (checkedId == R.id.answer_three) {
         answer = activity.answerThree.getText().toString();
      }
      if (checkedId == R.id.answer_four) {
         answer = activity.answerFour.getText().toString();
      }
      return answer;
   }

   /**
    * If opening fails, the error is only logged and stream stays null when passed to decodeStream.
    * An opened stream is closed once it is decoded.
    */
   public static final Bitmap loadBitmapFromAssets(Context context, String filename) {
      InputStream stream = null;
      AssetManager assets = context.getAssets();
      try {
         // The name is relative to the assets root; showQuestion passes "databases/" followed by
         // the question's image name.
         stream = assets.open(filename);
      } catch (IOException e1) {
         Log.e("Open Image from Assets", new StringBuilder("This should never happen, but : ").append(e1.getMessage()).toString());
      }
      Bitmap bitmap = BitmapFactory.decodeStream(stream);
      if (stream != null) {
         try {
            // A failure to close is swallowed, and the already decoded bitmap is still returned.
            stream.close();
         } catch (IOException ignored) {
         }
      }
      return bitmap;
   }

   @Override
   public void onBackPressed() {
      // super.onBackPressed is not called, so pressing back only shows this dialog and never
      // closes the screen by itself.
      AlertDialog.Builder builder;
      // Only the exact dark-theme value selects DarkDialogTheme; every other value gets the
      // default dialog style.
      if (Objects.equals(this.userPrefs.getTheme(), this.getString(R.string.theme_dark))) {
         builder = new AlertDialog.Builder(this, R.style.DarkDialogTheme);
      } else {
         builder = new AlertDialog.Builder(this);
      }

      builder.setMessage("Are you Sure you want to quit this quiz?");
      String title = this.getResources().getString(R.string.app_name);
      builder.setTitle(title);
      builder.setIcon(R.mipmap.ic_launcher);
      // Not cancelable, so neither a tap outside nor the back key dismisses it; only YES or NO
      // closes it.
      builder.setCancelable(false);
      // YES is handled by a FinishQuizListener given this activity, while NO uses a shared
      // listener instance.
      FinishQuizListener yesListener = new FinishQuizListener(this);
      builder.setPositiveButton("YES", yesListener);
      NoOpClickListener noListener = NoOpClickListener.instance;
      builder.setNegativeButton("NO", noListener);
      builder.show();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.userPrefs = new AppPreferences(this);
      int themeId;
      // Any saved theme other than the exact light value, including null, selects DarkTheme.
      if (Objects.equals(this.userPrefs.getTheme(), this.getString(R.string.theme_light))) {
         themeId = R.style.AppTheme;
      } else {
         themeId = R.style.DarkTheme;
      }

      // setTheme has to run before setContentView so the inflated views pick up this theme's
      // attributes.
      this.setTheme(themeId);
      this.setContentView(R.layout.activity_quiz_main);
      this.setSupportActionBar(this.findViewById(R.id.toolbar));
      TextView titleView = new TextView(this);
      titleView.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      titleView.setText(this.getString(R.string.app_name));
      titleView.setTextSize(24.0F);
      titleView.setTextColor(Color.WHITE);
      ActionBar actionBar = this.getSupportActionBar();
      // With only DISPLAY_SHOW_CUSTOM set, the bar shows the custom TextView in place of its own
      // title.
      actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
      actionBar = this.getSupportActionBar();
      actionBar.setCustomView(titleView);

      // The initialization status is ignored, and the banner request goes out straight away
      // without waiting for it.
      MobileAds.initialize(this, NoOpCallback.INSTANCE);
      AdView adView = this.findViewById(R.id.adView);
      adView.loadAd(new AdRequest.Builder().build());

      RoomDatabase.Builder<QuizDB> dbBuilder = Room.databaseBuilder(this.getApplicationContext(), QuizDB.class, this.getString(R.string.database));
      // Without this, Room throws IllegalStateException for the synchronous queries below, since
      // they run on the main thread.
      dbBuilder.allowMainThreadQueries();
      this.db = dbBuilder.build();
      this.quizPrefs = new QuizPreferences(this);
      // Counted on every onCreate, before it is known whether the category has questions, so a
      // recreated activity counts again.
      this.quizPrefs.incrementQuizAttempts();
      Bundle extras = this.getIntent().getExtras();
      // The category name is read from the extras under the quiz_categ key; it drives the lookup,
      // the title and the per-category high and low scores.
      this.category = extras.getString(this.getString(R.string.quiz_categ));
      if (!TextUtils.isEmpty(this.category)) {
         StringBuilder title = new StringBuilder();
         title.append("Quiz on ");
         title.append(this.category);
         this.setTitle(title.toString());
      }

      this.score = new QuizSummary();
      Button passageButton = this.findViewById(R.id.view_passage);
      // The passage button is never used on this screen, and the image view stays hidden until
      // showQuestion finds a question with an image.
      passageButton.setVisibility(View.GONE);
      this.questionNumberView = this.findViewById(R.id.question_number);
      this.questionText = this.findViewById(R.id.question);
      this.answerGroup = this.findViewById(R.id.answer_options);
      this.answerOne = this.findViewById(R.id.answer_one);
      this.answerTwo = this.findViewById(R.id.answer_two);
      this.answerThree = this.findViewById(R.id.answer_three);
      this.answerFour = this.findViewById(R.id.answer_four);
      this.nextButton = this.findViewById(R.id.next_quiz);
      this.questionImage = this.findViewById(R.id.imgVw_questions);
      this.questionImage.setVisibility(View.GONE);

      QueryDao dao = this.db.getQuizDao();
      // Never null: concatenation yields "%null%" for a null category, so the bindNull(1) branch
      // below never runs.
      String pattern = "%" + this.category + "%";
      // The % signs around the name make LIKE match it as a substring, so "Math" would also match
      // "Mathematics"; only the first returned row is used.
      RoomSQLiteQuery categoryQuery = RoomSQLiteQuery.acquire("SELECT * FROM Category WHERE name LIKE?", 1);
      if (pattern == null) {
         categoryQuery.bindNull(1);
      } else {
         categoryQuery.bindString(1, pattern);
      }

      dao.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(dao.database, categoryQuery, false, null);

      Progress categoryRow;
      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         if (cursor.moveToFirst()) {
            categoryRow = new Progress();
            categoryRow.id = cursor.getInt(idIndex);
            categoryRow.name = cursor.getString(nameIndex);
         } else {
            categoryRow = null;
         }
      } finally {
         // Closing the cursor and releasing the query in finally returns the query object to
         // Room's pool even when getColumnIndexOrThrow throws for a missing column.
         cursor.close();
         categoryQuery.release();
      }

      int categoryId = categoryRow.id;
      ArrayList<KeyedValues> loaded;
      // With a payment code every question in the category is loaded; without one only rows with
      // id below 750. The two branches differ only in that SQL.
      if (this.userPrefs.hasPaymentCode()) {
         dao = this.db.getQuizDao();
         RoomSQLiteQuery questionQuery = RoomSQLiteQuery.acquire("SELECT * FROM Question WHERE categ =?", 1);
         questionQuery.bindLong(1, categoryId);
         dao.database.assertNotSuspendingTransaction();
         cursor = DBUtil.query(dao.database, questionQuery, false, null);

         try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int categIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categ");
            int questionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "question");
            int ans1Index = CursorUtil.getColumnIndexOrThrow(cursor, "ans1");
            int ans2Index = CursorUtil.getColumnIndexOrThrow(cursor, "ans2");
            int ans3Index = CursorUtil.getColumnIndexOrThrow(cursor, "ans3");
            int ans4Index = CursorUtil.getColumnIndexOrThrow(cursor, "ans4");
            int ansIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ans");
            int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            int rowCount = cursor.getCount();
            // Presized to the row count. Each row becomes one KeyedValues with id as code,
            // question as headline, ans1 to ans4 as valueA to valueD, ans as key, plus the image
            // name.
            loaded = new ArrayList<>(rowCount);

            while (cursor.moveToNext()) {
               KeyedValues question = new KeyedValues();
               question.code = cursor.getInt(idIndex);
               // The categ value is read and dropped; every row already matches categoryId through
               // the WHERE clause.
               cursor.getInt(categIndex);
               question.headline = cursor.getString(questionIndex);
               question.valueA = cursor.getString(ans1Index);
               question.valueB = cursor.getString(ans2Index);
               question.valueC = cursor.getString(ans3Index);
               question.valueD = cursor.getString(ans4Index);
               question.key = cursor.getString(ansIndex);
               question.image = cursor.getString(imageIndex);
               loaded.add(question);
            }
         } finally {
            cursor.close();
            questionQuery.release();
         }
      } else {
         dao = this.db.getQuizDao();
         // Same row mapping as the paid branch; only the id<750 filter differs.
         RoomSQLiteQuery questionQuery = RoomSQLiteQuery.acquire("SELECT * FROM Question WHERE categ =? AND id<750", 1);
         questionQuery.bindLong(1, categoryId);
         dao.database.assertNotSuspendingTransaction();
         cursor = DBUtil.query(dao.database, questionQuery, false, null);

         try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int categIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categ");
            int questionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "question");
            int ans1Index = CursorUtil.getColumnIndexOrThrow(cursor, "ans1");
            int ans2Index = CursorUtil.getColumnIndexOrThrow(cursor, "ans2");
            int ans3Index = CursorUtil.getColumnIndexOrThrow(cursor, "ans3");
            int ans4Index = CursorUtil.getColumnIndexOrThrow(cursor, "ans4");
            int ansIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ans");
            int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            int rowCount = cursor.getCount();
            loaded = new ArrayList<>(rowCount);

            while (cursor.moveToNext()) {
               KeyedValues question = new KeyedValues();
               question.code = cursor.getInt(idIndex);
               cursor.getInt(categIndex);
               question.headline = cursor.getString(questionIndex);
               question.valueA = cursor.getString(ans1Index);
               question.valueB = cursor.getString(ans2Index);
               question.valueC = cursor.getString(ans3Index);
               question.valueD = cursor.getString(ans4Index);
               question.key = cursor.getString(ansIndex);
               question.image = cursor.getString(imageIndex);
               loaded.add(question);
            }
         } finally {
            cursor.close();
            questionQuery.release();
         }
      }

      this.allQuestions = loaded;
      extras = this.getIntent().getExtras();
      // The requested count is kept both in numberOfQuestions and in the local count used for the
      // slice.
      int count = this.numberOfQuestions = extras.getInt(this.getString(R.string.quiz_num));
      ArrayList<KeyedValues> copy = new ArrayList<>(this.allQuestions);
      // Shuffling the copy gives a new random order on each opening while allQuestions keeps
      // cursor order.
      Collections.shuffle(copy);
      // At most the loaded questions are asked; subList is a view backed by copy, not a new list.
      this.questions = copy.subList(0, Math.min(count, copy.size()));
      // If the category yields no questions, the options and Next are hidden and only a toast is
      // shown, so showQuestion never runs on an empty list.
      if (!this.questions.isEmpty()) {
         this.questionCount = this.questions.size();
         this.showQuestion();
         this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               // With no option checked, nothing is recorded and currentIndex stays where it is.
               if (!answerOne.isChecked() && !answerTwo.isChecked() && !answerThree.isChecked() && !answerFour.isChecked()) {
                  Toast.makeText(QuizActivity.this.getApplicationContext(), "You must select an answer", Toast.LENGTH_SHORT).show();
                  return;
               }

               String selected = QuizActivity.getSelectedAnswer(QuizActivity.this, answerGroup.getCheckedRadioButtonId());
               // The chosen option's text must equal getValueForKey() exactly for the answer to
               // score.
               if (Objects.equals(selected, currentQuestion.getValueForKey())) {
                  score.score++;
                  // Each record holds the question code, its text, the chosen option text, the
                  // expected text and whether they matched.
                  QuestionRecord record = new QuestionRecord(currentQuestion.code, currentQuestion.headline,
                        QuizActivity.getSelectedAnswer(QuizActivity.this, answerGroup.getCheckedRadioButtonId()),
                        currentQuestion.getValueForKey(), true);
                  score.results.add(record);
               } else {
                  QuestionRecord record = new QuestionRecord(currentQuestion.code, currentQuestion.headline,
                        QuizActivity.getSelectedAnswer(QuizActivity.this, answerGroup.getCheckedRadioButtonId()),
                        currentQuestion.getValueForKey(), false);
                  score.results.add(record);
               }

               // For example, with 10 questions an answer at indices 0 to 8 advances, and an
               // answer at index 9 ends the quiz.
               if (currentIndex < questionCount - 1) {
                  currentIndex++;
                  showQuestion();
               } else {
                  Intent intent = new Intent(QuizActivity.this, QuizResultActivity.class);
                  // The string toJson makes from score goes to the result screen under RESULT_OBJECT.
                  intent.putExtra("RESULT_OBJECT",
                        new Gson()
                              .toJson(score));
                  // Share of correct answers over questions asked, as a percentage; for example, 7
                  // correct out of 10 gives 70.
                  double percent = score.score * 100 / questionCount;
                  intent.putExtra("TOTAL_SCORE", String.valueOf(percent));
                  // The TOTAL_SCORE extra carries percent as text, while this int cast is what the
                  // high, low and pass checks below use.
                  int roundedScore = (int) percent;
                  int highScore = quizPrefs.getHighScore(category);
                  int lowScore = quizPrefs.getLowScore(category);
                  // Stored bounds are per category and change only on a strictly higher or
                  // strictly lower score; an equal score leaves them as they are.
                  if (roundedScore > highScore) {
                     quizPrefs.setHighScore(category, roundedScore);
                  }
                  if (roundedScore < lowScore) {
                     quizPrefs.setLowScore(category, roundedScore);
                  }
                  // The pass mark is 50 inclusive: 5 of 10 counts as a pass, and 4 of 10 is
                  // recorded as a failure.
                  if (roundedScore >= 50) {
                     quizPrefs.incrementQuizPasses();
                  } else {
                     quizPrefs.recordFailure();
                  }
                  quizPrefs.incrementCompleteAttempts();
                  // The last image is released here because showQuestion will not run again for
                  // this screen.
                  Bitmap bitmap = currentBitmap;
                  if (bitmap != null) {
                     bitmap.recycle();
                     currentBitmap = null;
                  }
                  QuizActivity.this.startActivity(intent);
                  // finish removes the quiz from the back stack, so going back from the results
                  // screen does not return to it.
                  QuizActivity.this.finish();
               }
            }
         });
      } else {
         this.answerOne.setVisibility(View.GONE);
         this.answerTwo.setVisibility(View.GONE);
         this.answerThree.setVisibility(View.GONE);
         this.answerFour.setVisibility(View.GONE);
         this.nextButton.setVisibility(View.GONE);
         Toast.makeText(this, "No quiz on " + this.category + " yet", Toast.LENGTH_SHORT).show();
      }
   }

   public final void showQuestion() {
      // Clearing first stops the previous answer from showing as checked, so the Next listener
      // only sees a choice made for this question.
      this.answerGroup.clearCheck();
      this.questionImage.setVisibility(View.GONE);
      // The previous bitmap is recycled before any new one is decoded, so at most one question
      // image is held.
      Bitmap bitmap = this.currentBitmap;
      if (bitmap != null) {
         bitmap.recycle();
         this.currentBitmap = null;
      }

      StringBuilder label = new StringBuilder();
      // currentIndex is zero-based, so index 0 out of 10 questions shows "Question 1 of 10".
      label.append("Question ").append(Integer.toString(this.currentIndex + 1)).append(" of ");
      label.append(this.questions.size());
      this.questionNumberView.setText(label.toString());
      // Callers must keep currentIndex below questions.size(); onCreate checks for an empty list
      // and the Next listener checks before advancing.
      this.currentQuestion = this.questions.get(this.currentIndex);
      this.questionText.setText(this.currentQuestion.headline);
      this.answerOne.setText(this.currentQuestion.valueA);
      this.answerTwo.setText(this.currentQuestion.valueB);
      this.answerThree.setText(this.currentQuestion.valueC);
      this.answerFour.setText(this.currentQuestion.valueD);
      // The literal "none" marks a question without an image; any other value is used as a file
      // name under databases/ in the assets.
      if (!Objects.equals(this.currentQuestion.image, "none")) {
         Context context = this.getApplicationContext();
         StringBuilder path = new StringBuilder();
         path.append("databases/");
         path.append(this.currentQuestion.image);
         Bitmap image = QuizActivity.loadBitmapFromAssets(context, path.toString());
         this.currentBitmap = image;
         this.questionImage.setImageBitmap(image);
         this.questionImage.setVisibility(View.VISIBLE);
      }
   }
}
