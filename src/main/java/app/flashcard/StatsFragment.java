/*
 * Shows a statistics screen with quiz attempts, completed attempts, passes, fails and the high
 * score for each of eight subjects, plus a banner ad. Every value is read from QuizPreferences
 * once in onCreateView and turned into text with String.valueOf, so the screen changes only when
 * the view is created again. No preference is written by this fragment.
 */
package app.flashcard;

import soltelin.zimgrseven.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.prefs.AppPreferences;
import app.prefs.QuizPreferences;

import com.google.android.gms.ads.MobileAds;

public final class StatsFragment extends FlashcardFragment {

    /**
     * Set in onCreateView and kept on the fragment after the view is built.
     */
    public QuizPreferences quizPrefs;

    // Ads initialization callback that ignores the reported status.
    public static final class EmptyAdListener implements OnInitializationCompleteListener {
        /**
         * One shared instance is enough because the listener holds no state.
         */
        public static final EmptyAdListener INSTANCE = new EmptyAdListener();

        @Override
        public final void onInitializationComplete(InitializationStatus status) {
        }
    }

    /**
     * Left empty because this screen needs no extra work after its view is destroyed.
     */
    @Override
    public void afterDestroyView() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_stats, viewGroup, false);
        // The ads SDK is initialized before the banner request; the completion status is ignored.
        MobileAds.initialize(getContext(), StatsFragment.EmptyAdListener.INSTANCE);
        AdView adView = view.findViewById(R.id.adView);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        adView.loadAd(requestBuilder.build());
        Context userContext = getContext();
        AppPreferences appPreferences = null;
        // Both preference objects need an attached fragment: when getContext returns null, the
        // checks below throw NullPointerException and the view is not returned.
        if (userContext != null) {
            appPreferences = new AppPreferences(userContext);
        }
        if (appPreferences == null) {
            throw new NullPointerException();
        }
        Context quizContext = getContext();
        QuizPreferences quizPreferences = null;
        if (quizContext != null) {
            quizPreferences = new QuizPreferences(quizContext);
        }
        if (quizPreferences == null) {
            throw new NullPointerException();
        }
        this.quizPrefs = quizPreferences;
        TextView tvAttempts = view.findViewById(R.id.tv_attempts);
        tvAttempts.setText(String.valueOf(this.quizPrefs.getQuizAttempts()));
        TextView tvAttemptsComplete = view.findViewById(R.id.tv_attempts_complete);
        tvAttemptsComplete.setText(String.valueOf(this.quizPrefs.getCompleteAttempts()));
        TextView tvPasses = view.findViewById(R.id.tv_passes);
        tvPasses.setText(String.valueOf(this.quizPrefs.getQuizPasses()));
        TextView tvFails = view.findViewById(R.id.tv_fails);
        // Fails are read directly from the shared preferences under quiz_fails and default to 0
        // when nothing has been stored.
        tvFails.setText(String.valueOf(this.quizPrefs.prefs.getInt("quiz_fails", 0)));
        TextView tvMath = view.findViewById(R.id.tv_math);
        // Each subject's high score is looked up by passing its subject name string to
        // getHighScore.
        tvMath.setText(String.valueOf(this.quizPrefs.getHighScore("Maths")));
        TextView tvEng = view.findViewById(R.id.tv_eng);
        tvEng.setText(String.valueOf(this.quizPrefs.getHighScore("English")));
        TextView tvEng2 = view.findViewById(R.id.tv_eng2);
        tvEng2.setText(String.valueOf(this.quizPrefs.getHighScore("Comprehension")));
        TextView tvNde = view.findViewById(R.id.tv_nde);
        tvNde.setText(String.valueOf(this.quizPrefs.getHighScore("Ndebele")));
        TextView tvNdeCompre = view.findViewById(R.id.tv_nde_compre);
        tvNdeCompre.setText(String.valueOf(this.quizPrefs.getHighScore("Indatshana")));
        TextView tvGp = view.findViewById(R.id.tv_gp);
        tvGp.setText(String.valueOf(this.quizPrefs.getHighScore("General Paper")));
        TextView tvAgric = view.findViewById(R.id.tv_agric);
        tvAgric.setText(String.valueOf(this.quizPrefs.getHighScore("Agriculture")));
        TextView tvSn = view.findViewById(R.id.tv_sn);
        tvSn.setText(String.valueOf(this.quizPrefs.getHighScore("Shona")));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
