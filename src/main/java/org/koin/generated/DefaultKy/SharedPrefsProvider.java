/*
 * Opens SharedPreferences through a caller-supplied opener, retrying by recursion through the
 * holder until a non-null result arrives or the try limit is reached. Each round raises the try
 * count and logs retry counts and failures under SPTry. After enough failures it clears the
 * preferences named by the package name plus prefsName before the next attempt.
 */
package org.koin.generated.DefaultKy;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class SharedPrefsProvider {
   /**
    * Starts the sequence with a try count of 0.
    */
   public static SharedPreferences openPreferences(ProviderHolder holder, Context context, String prefsName, Function0<? extends SharedPreferences> openPrefs) {
      return holder.openPreferencesWithRetry(context, prefsName, 0, openPrefs);
   }

   public static SharedPreferences openPreferencesWithRetry(ProviderHolder holder, Context context, String prefsName, int tryCount, Function0<? extends SharedPreferences> openPrefs) {
      int currentTry = tryCount + 1;
      if (currentTry > 1) {
         Logger.log("SPTry", "count of try - " + currentTry);
      }

      // At try 10, null is returned before the opener runs. If each retry through the holder comes
      // back here, the opener runs at most nine times, tries 1 to 9.
      if (10 == currentTry) {
         return null;
      }

      Object openResult;
      try {
         openResult = openPrefs.invoke();
      } catch (Throwable e) {
         openResult = ResultKt.createFailure(e);
      }

      if (openResult instanceof Result.Failure) {
         Logger.log("SPTry", String.valueOf(((Result.Failure) openResult).exception));
         // after the third failed try the stored file is cleared
         if (currentTry > 3) {
            Object clearResult;
            try {
               SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName() + prefsName, Context.MODE_PRIVATE).edit();
               editor.clear();
               editor.apply();
               clearResult = Unit.INSTANCE;
            } catch (Throwable e) {
               clearResult = ResultKt.createFailure(e);
            }

            if (clearResult instanceof Result.Failure) {
               Logger.log("SPTry", String.valueOf(((Result.Failure) clearResult).exception));
            }
         }
      }

      // A null from the opener is retried like a failure but does not lead to clearing.
      SharedPreferences preferences = (SharedPreferences) (!(openResult instanceof Result.Failure) ? openResult : null);
      return preferences == null ? holder.openPreferencesWithRetry(context, prefsName, currentTry, openPrefs) : preferences;
   }
}
