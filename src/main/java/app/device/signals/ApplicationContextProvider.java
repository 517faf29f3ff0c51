/*
 * Hands every SignalProvider that create() builds the same application-level context, derived once
 * from whatever context was passed in.
 */
package app.device.signals;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

public final class ApplicationContextProvider implements ProbeProviderFactory {
   @NonNull
   private final Context appContext;

   public ApplicationContextProvider(@NonNull Context context) {
      // An Application is already the app-level context, so it is kept as is.
      if (context instanceof Application) {
         this.appContext = context;
      } else {
         this.appContext = context.getApplicationContext();
      }

   }

   @Override
   public ProbeProvider create() {
      return new SignalProvider(this.appContext);
   }
}
