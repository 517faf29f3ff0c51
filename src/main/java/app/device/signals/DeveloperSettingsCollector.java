/*
 * Reports whether developer options are switched on, as 1 or 0 read from the secure settings
 * table.
 */
package app.device.signals;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

class DeveloperSettingsCollector extends BaseProbe<Integer> {
   private final Context context;

   DeveloperSettingsCollector(@NonNull Context context) {
      super(ProbeTypes.ProbeType.DeveloperTools);
      this.context = context;
   }

   @Override
   @NonNull
   public Integer collect() throws CollectionException {
      // A missing setting reads as 0. Any value other than 0 or 1 is raised as a failure instead
      // of being reported.
      int enabled = Settings.Secure.getInt(this.context.getContentResolver(), "development_settings_enabled", 0);
      if (enabled != 1 && enabled != 0) {
         throw new CollectionException("Unknown result state: " + enabled);
      } else {
         return enabled;
      }
   }
}
