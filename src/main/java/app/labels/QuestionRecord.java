/*
 * An immutable record of one answered question: its position, its text, the chosen and the correct
 * answers, and whether they matched. The constructor stores isCorrect exactly as given and never
 * compares the two answers itself.
 */
package app.labels;

/**
 * Captures the outcome of a single quiz question.
 */
public final class QuestionRecord {
    public final int index;
    public final String questionTitle;
    public final String selectedAnswer;
    public final String correctAnswer;
    public final boolean isCorrect;

    public QuestionRecord(int index, String questionTitle, String selectedAnswer, String correctAnswer, boolean isCorrect) {
        this.index = index;
        this.questionTitle = questionTitle;
        this.selectedAnswer = selectedAnswer;
        this.correctAnswer = correctAnswer;
        this.isCorrect = isCorrect;
    }
}
