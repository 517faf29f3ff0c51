/*
 * Picks the AudioRouteController implementation used to follow call audio. On API 31 and later an
 * AudioModeMonitor is returned and the requested strategy is ignored. Below that,
 * RequestAudioFocus and Timer each get their own implementation with a new RepeatingTaskScheduler,
 * and any other type falls back to AudioModeProbe.
 */
package app.device.signals;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.NonNull;

public final class AudioStrategyFactory {
   private static AudioRouteController createTimerStrategy(@NonNull Context context, @NonNull AudioManager audioManager, @NonNull TaskScheduler taskScheduler) {
      return new ElkListMapper(context, audioManager, taskScheduler);
   }

   public static AudioRouteController createStrategy(@NonNull Context appContext, @NonNull AudioManager audioManager, @NonNull AudioStrategyType strategyType) {
      if (Build.VERSION.SDK_INT >= 31) {
         return new AudioModeMonitor(audioManager);
      } else {
         switch(strategyType) {
         case RequestAudioFocus:
            return createFocusStrategy(audioManager, createTimeSource());
         case Timer:
            return createTimerStrategy(appContext, audioManager, createTimeSource());
         default:
            return createDefaultStrategy(audioManager);
         }
      }
   }

   private static AudioRouteController createDefaultStrategy(@NonNull AudioManager audioManager) {
      return new AudioModeProbe(audioManager);
   }

   private static AudioRouteController createFocusStrategy(@NonNull AudioManager audioManager, @NonNull TaskScheduler taskScheduler) {
      return new AudioFocusApi26(audioManager, taskScheduler);
   }

   /**
    * Each call builds a new scheduler, so controllers never share a scheduler instance.
    */
   private static TaskScheduler createTimeSource() {
      return new RepeatingTaskScheduler();
   }
}
