package app.labels;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a quiz session with all its results
 * @property results The list of question results for this quiz
 * @property score The score of this quiz
 */
public final class QuizSession{
    /**
     * Results keep the order addResult was called, and duplicates stay.
     */
    public List<QuestionResult> results;
    /**
     * score is set separately and never derived from results.
     */
    public int score;

    public final void addResult(QuestionResult result) {
        this.results.add(result);
    }


    public QuizSession() {
        this.results = new ArrayList<>();
    }
}
