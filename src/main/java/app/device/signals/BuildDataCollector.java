/*
 * Copies selected static fields of android.os.Build into a string-keyed map for the BuildData
 * probe. The set given at construction decides which of the eleven fields appear, and each key is
 * that Build field's own name.
 */
package app.device.signals;

import android.os.Build;

import androidx.annotation.NonNull;

import java.util.Set;

public class BuildDataCollector extends BaseProbe<ProbeResult.ProbeResultMap> {
   @NonNull
   private final Set<ProbeTypes.ProbeType> enabledFields;

   /**
    * The set is kept by reference, so later changes to it alter what the next collect() returns.
    */
   BuildDataCollector(@NonNull Set<ProbeTypes.ProbeType> enabledFields) {
      super(ProbeTypes.ProbeType.BuildData);
      this.enabledFields = enabledFields;
   }

   @Override
   @NonNull
   protected ProbeResult.ProbeResultMap collect() throws CollectException {
      // A new map is built on every call. With an empty set the result is an empty map rather than
      // an error.
      ProbeResult.ProbeResultMap result = new ProbeResult.ProbeResultMap();
      if (this.enabledFields.contains(ProbeTypes.ProbeType.BOARD)) {
         result.put("BOARD", Build.BOARD);
      }

      if (this.enabledFields.contains(ProbeTypes.ProbeType.BOOTLOADER)) {
         result.put("BOOTLOADER", Build.BOOTLOADER);
      }

      if (this.enabledFields.contains(ProbeTypes.ProbeType.BRAND)) {
         result.put("BRAND", Build.BRAND);
      }

      if (this.enabledFields.contains(ProbeTypes.ProbeType.DEVICE)) {
         result.put("DEVICE", Build.DEVICE);
      }

      if (this.enabledFields.contains(ProbeTypes.ProbeType.DISPLAY)) {
         result.put("DISPLAY", Build.DISPLAY);
      }

      if (this.enabledFields.contains(ProbeTypes.ProbeType.FINGERPRINT)) {
         result.put("FINGERPRINT", Build.FINGERPRINT);
      }

      if (this.enabledFields.contains(ProbeTypes.ProbeType.HARDWARE)) {
         result.put("HARDWARE", Build.HARDWARE);
      }

      if (this.enabledFields.contains(ProbeTypes.ProbeType.ID)) {
         result.put("ID", Build.ID);
      }

      if (this.enabledFields.contains(ProbeTypes.ProbeType.MANUFACTURER)) {
         result.put("MANUFACTURER", Build.MANUFACTURER);
      }

      if (this.enabledFields.contains(ProbeTypes.ProbeType.PRODUCT)) {
         result.put("PRODUCT", Build.PRODUCT);
      }

      if (this.enabledFields.contains(ProbeTypes.ProbeType.RADIO)) {
         result.put("RADIO", Build.RADIO);
      }

      return result;
   }
}
