/*
 * Provides a shared, stateless ad SDK initialization callback, INSTANCE, that does nothing with
 * the reported status; the quiz activity passes it to MobileAds.initialize.
 */
package soltelin.zimgrseven.activities;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ad SDK initialization callback that ignores the reported status.
 */
public final class NoOpListener implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }

    public static final NoOpListener INSTANCE = new NoOpListener();
}
