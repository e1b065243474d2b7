/*
 * Shared no-op callback for MobileAds.initialize; AgricFlashcardFragment requests its ad right
 * away, without waiting for this callback.
 */
package app.flashcard;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AgricAdInitListener implements OnInitializationCompleteListener {
    public static final AgricAdInitListener INSTANCE = new AgricAdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
