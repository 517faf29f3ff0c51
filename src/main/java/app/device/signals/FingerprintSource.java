/*
 * Contract for a fingerprint source: whether it is enabled, whether a given context supports it,
 * how to build its sensor, and access to its store and configuration.
 */
package app.device.signals;

import android.content.Context;

import androidx.annotation.NonNull;

import zone.bi.mobile.fingerprint.impl.cs.FingerprintSensor;

public interface FingerprintSource {
   @NonNull
   StatusCodeSource getStore();

   boolean isSupported(@NonNull Context context);

   @NonNull
   FingerprintSensor createSensor(@NonNull Context context);

   @NonNull
   Versioned getConfig();

   boolean isEnabled();
}
