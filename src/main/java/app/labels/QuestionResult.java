package app.labels;

/**
 * Represents the result of a single question in a quiz session
 * @property index The position of the question
 * @property questionTitle The text of the question
 * @property selectedAnswer The answer selected by the user
 * @property correctAnswer The correct answer
 * @property isCorrect Whether the user's answer matches the correct answer
 */
public final class QuestionResult
{
    /**
     * Every field is set once in the constructor. isCorrect is whatever the caller passes, not
     * worked out by comparing the two answers, so callers must keep it consistent.
     */
    public final int index;
    public final String questionTitle;
    public final String selectedAnswer;
    public final String correctAnswer;
    public final boolean isCorrect;

    public QuestionResult(int index, String questionTitle, String selectedAnswer, String correctAnswer, boolean isCorrect) {
        this.index = index;
        this.questionTitle = questionTitle;
        this.selectedAnswer = selectedAnswer;
        this.correctAnswer = correctAnswer;
        this.isCorrect = isCorrect;
    }
}
