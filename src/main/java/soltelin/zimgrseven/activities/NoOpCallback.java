/*
 * Provides one shared listener for MobileAds.initialize whose callback does nothing, so the
 * activity can start ad setup without reacting to its outcome.
 */
package soltelin.zimgrseven.activities;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stateless callback for MobileAds.initialize; its status is ignored.
 */
public final class NoOpCallback implements OnInitializationCompleteListener {
   public static final NoOpCallback INSTANCE = new NoOpCallback();

   @Override
   public final void onInitializationComplete(InitializationStatus status) {
   }
}
