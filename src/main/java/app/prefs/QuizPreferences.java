/*
 * Keeps quiz statistics in the private "quiz_prefs" SharedPreferences file: high and low scores
 * for each category, plus running counts of attempts, passes, fails and complete attempts. Each
 * score key is the category name with "_high" or "_low" appended. Every write goes through an
 * editor and apply(), which updates the in-memory values at once and saves them to disk in the
 * background. Reading any key that was never written returns 0.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Centralized access to quiz-related SharedPreferences.
 */
public final class QuizPreferences {

    public final Context context;
    public final SharedPreferences prefs;

    public QuizPreferences(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    /**
     * For category "Maths" this reads the key "Maths_high"; a null category builds the key
     * "null_high".
     */
    public final int getHighScore(String category) {
        return prefs.getInt(category + "_high", 0);
    }

    public final int getLowScore(String category) {
        return prefs.getInt(category + "_low", 0);
    }

    /**
     * The score overwrites whatever was stored before, with no comparison against the old value.
     */
    public final void setHighScore(String category, int score) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(category + "_high", score);
        editor.apply();
    }

    public final void setLowScore(String category, int score) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(category + "_low", score);
        editor.apply();
    }

    public final int getQuizAttempts() {
        return prefs.getInt(KEY_QUIZ_ATTEMPTS, 0);
    }

    public final int getQuizPasses() {
        return prefs.getInt(KEY_QUIZ_PASSES, 0);
    }

    public final int getCompleteAttempts() {
        return prefs.getInt(KEY_COMPLETE_ATTEMPTS, 0);
    }

    /**
     * Reads the current count and stores it plus one, so 4 becomes 5, and a counter that was never
     * set goes from 0 to 1.
     */
    public final void incrementQuizAttempts() {
        SharedPreferences.Editor editor = prefs.edit();
        int current = getQuizAttempts();
        editor.putInt(KEY_QUIZ_ATTEMPTS, current + 1);
        editor.apply();
    }

    public final void incrementQuizPasses() {
        SharedPreferences.Editor editor = prefs.edit();
        int current = getQuizPasses();
        editor.putInt(KEY_QUIZ_PASSES, current + 1);
        editor.apply();
    }

    /**
     * Unlike the other counters, the fail count is read straight from prefs with a default of 0
     * and then stored one higher.
     */
    public final void recordFailure() {
        SharedPreferences.Editor editor = prefs.edit();
        int current = prefs.getInt(KEY_QUIZ_FAILS, 0);
        editor.putInt(KEY_QUIZ_FAILS, current + 1);
        editor.apply();
    }

    public final void incrementCompleteAttempts() {
        SharedPreferences.Editor editor = prefs.edit();
        int current = getCompleteAttempts();
        editor.putInt(KEY_COMPLETE_ATTEMPTS, current + 1);
        editor.apply();
    }

    private static final String PREF_FILE = "quiz_prefs";
    private static final String KEY_QUIZ_ATTEMPTS = "quiz_attempts";
    private static final String KEY_QUIZ_PASSES = "quiz_passes";
    private static final String KEY_QUIZ_FAILS = "quiz_fails";
    private static final String KEY_COMPLETE_ATTEMPTS = "complete_attempts";
}
