/*
 * Gathers QuestionRecord entries in a list created with each object, together with a settable
 * score.
 */
package app.labels;

import java.util.ArrayList;
import java.util.List;

/**
 * Aggregates quiz results.
 */
public final class QuizSummary {
    public final List<QuestionRecord> results = new ArrayList<>();
    public int score;
}
