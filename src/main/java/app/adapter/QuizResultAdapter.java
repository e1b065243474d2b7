/*
 * Turns a list of answered quiz questions into result rows for a RecyclerView. Each row shows the
 * question number, the trimmed question text, the selected and correct answers, a right or wrong
 * mark and an optional picture. onCreateViewHolder inflates a row and wraps it in
 * ResultViewHolder, which finds its views once, and onBindViewHolder then fills those views from
 * the record at the given position. The picture name is not kept in the record: each bind looks it
 * up in the Question table through the DAO's Room database, using the record's index, and loads
 * the file from the app assets.
 */
package app.adapter;

import soltelin.zimgrseven.R;
import soltelin.zimgrseven.activities.QuizActivity;
import soltelin.zimgrseven.database.QuizDB;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.dao.QueryDao;
import app.labels.QuestionRecord;

import java.util.List;

public final class QuizResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to show the error toast and to open asset images.
     */
    public final Context context;
    /**
     * Supplies the DAO whose Room database answers the image lookup in each bind.
     */
    public final QuizDB database;
    /**
     * Stored as passed in; getItemCount and onBindViewHolder read it directly, and entries may be
     * null.
     */
    public final List<QuestionRecord> items;

    /**
     * Holds one row's six views, looked up once when the row is inflated so binding only sets
     * their contents.
     */
    public static final class ResultViewHolder extends RecyclerView.ViewHolder {
        public TextView correctAnswerView;
        public ImageView questionIcon;
        public TextView questionNumber;
        public TextView questionText;
        public ImageView resultImage;
        public TextView yourAnswerView;

        public ResultViewHolder(View view) {
            super(view);
            this.correctAnswerView = view.findViewById(R.id.correct_answer);
            this.questionIcon = view.findViewById(R.id.question_icon);
            this.questionText = view.findViewById(R.id.real_question);
            this.questionNumber = view.findViewById(R.id.question_number);
            this.yourAnswerView = view.findViewById(R.id.your_answer);
            this.resultImage = view.findViewById(R.id.resultImageView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ResultViewHolder.
        ResultViewHolder resultViewHolder = (ResultViewHolder) holder;
        String image = null;
        QuestionRecord questionRecord = this.items.get(position);
        if (questionRecord != null) {
            StringBuilder numberText = new StringBuilder("QUESTION ");
            // The record's index is shown as the question number and is also used below as the
            // Question table id.
            numberText.append(questionRecord.index);
            resultViewHolder.questionNumber.setText(numberText.toString());
            TextView textView = resultViewHolder.questionText;
            String title = questionRecord.questionTitle;
            // strip leading and trailing whitespace
            int titleEnd = title.length() - 1;
            int titleStart = 0;
            boolean titleStartFound = false;
            // Same rule as String.trim: any char at or below 32 counts as whitespace. The loop
            // first advances titleStart to the first non-blank char, then walks titleEnd back; for
            // "  Ab " it ends with start 2 and end 3, giving "Ab". An empty or all-blank title
            // ends with start past end and yields an empty string.
            while (titleStart <= titleEnd) {
                boolean isWhitespace;
                if (title.charAt(!titleStartFound ? titleStart : titleEnd) <= 32) {
                    isWhitespace = true;
                } else {
                    isWhitespace = false;
                }
                if (!titleStartFound) {
                    if (!isWhitespace) {
                        titleStartFound = true;
                    } else {
                        titleStart++;
                    }
                } else if (!isWhitespace) {
                    break;
                } else {
                    titleEnd--;
                }
            }
            textView.setText(title.subSequence(titleStart, titleEnd + 1).toString());
            TextView yourAnswerView = resultViewHolder.yourAnswerView;
            StringBuilder yourAnswerText = new StringBuilder("Your answer: ");
            String selected = questionRecord.selectedAnswer;
            int selectedEnd = selected.length() - 1;
            int selectedStart = 0;
            boolean selectedStartFound = false;
            // Same trimming as the title loop, applied to the selected answer before it is
            // appended to its label.
            while (selectedStart <= selectedEnd) {
                boolean isWhitespace;
                if (selected.charAt(!selectedStartFound ? selectedStart : selectedEnd) <= 32) {
                    isWhitespace = true;
                } else {
                    isWhitespace = false;
                }
                if (!selectedStartFound) {
                    if (!isWhitespace) {
                        selectedStartFound = true;
                    } else {
                        selectedStart++;
                    }
                } else if (!isWhitespace) {
                    break;
                } else {
                    selectedEnd--;
                }
            }
            String answer = selected.subSequence(selectedStart, selectedEnd + 1).toString();
            yourAnswerText.append(answer);
            yourAnswerView.setText(yourAnswerText.toString());
            TextView correctAnswerView = resultViewHolder.correctAnswerView;
            StringBuilder correctAnswerText = new StringBuilder("Correct answer: ");
            String correct = questionRecord.correctAnswer;
            int correctEnd = correct.length() - 1;
            int correctStart = 0;
            boolean correctStartFound = false;
            // Same trimming again, applied to the correct answer.
            while (correctStart <= correctEnd) {
                boolean isWhitespace;
                if (correct.charAt(!correctStartFound ? correctStart : correctEnd) <= 32) {
                    isWhitespace = true;
                } else {
                    isWhitespace = false;
                }
                if (!correctStartFound) {
                    if (!isWhitespace) {
                        correctStartFound = true;
                    } else {
                        correctStart++;
                    }
                } else if (!isWhitespace) {
                    break;
                } else {
                    correctEnd--;
                }
            }
            answer = correct.subSequence(correctStart, correctEnd + 1).toString();
            correctAnswerText.append(answer);
            correctAnswerView.setText(correctAnswerText.toString());
            // The image is hidden first because a recycled row still holds the previous row's
            // image.
            resultViewHolder.resultImage.setVisibility(View.GONE);
            QueryDao quizDao = this.database.getQuizDao();
            int questionId = questionRecord.index;
            // Room query with one bound argument; it must be released back to Room's pool after
            // use, which the finally block does even if reading fails.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT image FROM Question WHERE id =?", 1);
            query.bindLong(1, questionId);
            quizDao.database.assertNotSuspendingTransaction();
            // Runs synchronously on the calling thread, once for every row that is bound.
            Cursor cursor = DBUtil.query(quizDao.database, query, false, null);
            try {
                // Only the first matching row is read; when no row matches, image stays null.
                if (cursor.moveToFirst()) {
                    image = cursor.getString(0);
                }
            } finally {
                cursor.close();
                query.release();
            }
            // The stored value none marks a question without a picture; any other value is used as
            // a file name under the databases folder of the app assets.
            if (!"none".equals(image)) {
                resultViewHolder.resultImage.setVisibility(View.VISIBLE);
                resultViewHolder.resultImage.setImageBitmap(QuizActivity.loadBitmapFromAssets(this.context, "databases/" + image));
                resultViewHolder.resultImage.setVisibility(View.VISIBLE);
            }
            // The mark icon follows only isCorrect, not a comparison of the two answer strings
            // shown above.
            if (questionRecord.isCorrect) {
                resultViewHolder.questionIcon.setImageResource(R.drawable.goodmark);
            } else {
                resultViewHolder.questionIcon.setImageResource(R.drawable.badmark);
            }
            return;
        }
        // A null record only shows a short toast. The holder keeps whatever it showed for its
        // previous row.
        Toast.makeText(this.context, "Error!! Quiz result analysis missing", Toast.LENGTH_SHORT).show();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row's layout parameters apply.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_quiz_result_item, viewGroup, false);
        return new ResultViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Counts null entries too; binding one of those shows the error toast instead of filling
        // the row.
        return this.items.size();
    }

    public QuizResultAdapter(Context context, List<QuestionRecord> items, QuizDB database) {
        this.context = context;
        this.items = items;
        this.database = database;
    }
}
