/*
 * Persists timestamped probe values in a private SharedPreferences file. Each value lives under
 * its probe's cache key, with a companion key ending in _time that holds the timestamp. The probe
 * type's value class picks the typed getter or setter; String, Integer, Long, Boolean and Float
 * are handled.
 */
package app.device.signals;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

import zone.bi.mobile.fingerprint.api.FingerprintGeneralException;

class SharedPreferencesCacheStore extends CollectorSettings {
   private final SharedPreferences preferences;

   SharedPreferencesCacheStore(@NonNull Context context, String prefName) {
      this.preferences = context.getSharedPreferences(prefName, 0);
   }

   @Override
   @SuppressWarnings("unchecked")
   protected <T extends Serializable> TimestampedValue<T> load(@NonNull ProbeTypes.ProbeType type) {
         Class<?> valueClass = type.getValueClass();
         // Presence is tested on the value key only; a missing timestamp reads as 0.
         if (!this.preferences.contains(type.getCacheKey())) {
            return null;
         } else {
            Object value2;
            if (valueClass == String.class) {
               // The getter defaults matter only if the key disappears between contains and the
               // read; a null String then fails in requireNonNull.
               value2 = this.preferences.getString(type.getCacheKey(), (String)null);
            } else if (valueClass == Integer.class) {
               value2 = this.preferences.getInt(type.getCacheKey(), -1);
            } else if (valueClass == Long.class) {
               value2 = this.preferences.getLong(type.getCacheKey(), -1L);
            } else if (valueClass == Boolean.class) {
               value2 = this.preferences.getBoolean(type.getCacheKey(), false);
            } else {
               if (valueClass != Float.class) {
                  // Any value class outside the five throws when loading.
                  throw new FingerprintGeneralException("unknown value class for SharedPreferencesCacheStore: " + valueClass.getCanonicalName());
               }
               value2 = this.preferences.getFloat(type.getCacheKey(), -1.0F);
            }

            long timestamp = this.preferences.getLong(type.getCacheKey() + "_time", 0L);
            return new TimestampedValue((Serializable)Objects.requireNonNull(value2), timestamp);
         }
   }

   @Override
   protected <T extends Serializable> void store(@NonNull ProbeTypes.ProbeType type,
         TimestampedValue<T> value) {
      // Null removes only the value key and leaves the _time entry behind; load ignores that entry
      // because it checks the value key first.
      if (value == null) {
         this.preferences.edit().remove(type.getCacheKey()).apply();
      } else {
         Class<?> valueClass = type.getValueClass();
         if (valueClass == String.class) {
            // Each put is applied in its own asynchronous edit, so the value and its timestamp are
            // not written atomically.
            this.preferences.edit().putString(type.getCacheKey(), (String)value.getValue()).apply();
         } else if (valueClass == Integer.class) {
            this.preferences.edit().putInt(type.getCacheKey(), (Integer)value.getValue()).apply();
         } else if (valueClass == Long.class) {
            this.preferences.edit().putLong(type.getCacheKey(), (Long)value.getValue()).apply();
         } else if (valueClass == Boolean.class) {
            this.preferences.edit().putBoolean(type.getCacheKey(), (Boolean)value.getValue()).apply();
         } else if (valueClass == Float.class) {
            this.preferences.edit().putFloat(type.getCacheKey(), (Float)value.getValue()).apply();
         }

         // A value class outside the five still gets a timestamp but no value, so a later load
         // sees no value key and returns null.
         this.preferences.edit().putLong(type.getCacheKey() + "_time", value.getTimestamp()).apply();
      }
   }
}
