/*
 * Builds a DetectorConfig from the ProbeComponent resolved through LazyProvider, together with the
 * settings and options providers given at construction.
 */
package app.device.signals;

import androidx.annotation.NonNull;

public class DetectorComponent extends LazyProvider<DetectorConfig> {
   private final SettingsProvider settingsProvider;
   private final OptionsProvider optionsProvider;

   public DetectorComponent(@NonNull StateSource stateSource, @NonNull TelephonyProvider telephonyProvider, @NonNull SettingsProvider settingsProvider, @NonNull OptionsProvider optionsProvider) {
      super(telephonyProvider);
      this.settingsProvider = settingsProvider;
      this.optionsProvider = optionsProvider;
   }

   @Override
   @NonNull
   protected DetectorConfig create() {
      // The probe component is resolved inside create(), so the lookup happens only when create()
      // runs.
      return ProbeComponentImpl.builder().probeComponent(this.resolve(ProbeComponent.class)).settingsProvider(this.settingsProvider).optionsProvider(this.optionsProvider).build();
   }
}
