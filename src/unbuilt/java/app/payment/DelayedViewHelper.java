/*
 * Shows a target view through ViewHelper, either at once or 100 milliseconds later on the main
 * thread.
 */
package app.payment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DelayedViewHelper {
   public static final void showDelayed(final View view, final View target) {
      // Posting to a Handler on the main looper lets this be called from any thread; view is used
      // only for its Context.
      new Handler(Looper.getMainLooper()).postDelayed((Runnable)(new Runnable() {
         public final void run() {
            show(view, target);
         }
      }), 100L);
   }

   public static final void show(View view, View target) {
      ViewHelper.show(view.getContext(), target);
   }
}
