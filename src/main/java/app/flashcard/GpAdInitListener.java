/*
 * Shared no-op callback for MobileAds.initialize; GpFlashcardFragment requests its ad without
 * waiting for it.
 */
package app.flashcard;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class GpAdInitListener implements OnInitializationCompleteListener {
    public static final GpAdInitListener INSTANCE = new GpAdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
