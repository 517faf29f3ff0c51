/*
 * Collects PayOnlineState values and switches the bound button between clickable and not clickable
 * according to each state's ordinal.
 */
package app.payment;

import android.view.View;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class ButtonStateCollector implements FlowCollector {
   public final ButtonBinding binding;

   public ButtonStateCollector(ButtonBinding binding) {
      this.binding = binding;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      // Only the first two ordinals change anything: ordinal 0 turns clicks and focus off, ordinal
      // 1 turns both on, and any later ordinal, say 2, leaves the button as the previous state set
      // it.
      int ordinal = ((PayOnlineState)value).ordinal();
      if (ordinal != 0) {
         if (ordinal == 1) {
            View button = this.binding.button;
            button.setClickable(true);
            button.setFocusable(true);
         }
      } else {
         View button = this.binding.button;
         button.setClickable(false);
         button.setFocusable(false);
      }

      return Unit.INSTANCE;
   }
}
