/*
 * Reads app settings from the private "share_pref" SharedPreferences file: whether a payment code
 * is stored, which theme is chosen, and the text size. Each getter returns a fallback when its key
 * has never been written.
 */
package app.prefs;

import soltelin.zimgrseven.R;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Provides access to shared preferences for app-level settings.
 */
public final class AppPreferences {

    public final Context context;
    public final SharedPreferences prefs;

    public AppPreferences(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    /**
     * A missing key returns the sentinel, so any stored value other than the sentinel counts as a
     * payment code.
     */
    public final boolean hasPaymentCode() {
        String code = prefs.getString(KEY_PAYMENT_CODE, NO_VALUE);
        if (code == null) {
            throw new NullPointerException();
        }
        return !code.equals(NO_VALUE);
    }

    public final String getTheme() {
        // The fallback theme name comes from the light-theme string resource, so it follows the
        // app's resources.
        return prefs.getString(KEY_THEME, context.getString(R.string.theme_light));
    }

    public final int getTextSize() {
        // Returns 18 when no text size has been saved.
        return prefs.getInt(KEY_TEXT_SIZE, 18);
    }

    private static final String PREF_FILE = "share_pref";
    private static final String KEY_PAYMENT_CODE = "pymnt_code";
    private static final String KEY_THEME = "theme";
    private static final String KEY_TEXT_SIZE = "text_size";
    private static final String NO_VALUE = "no_val";
}
