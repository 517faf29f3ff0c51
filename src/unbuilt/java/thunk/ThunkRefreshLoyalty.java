/*
 * Holds a LoyaltyViewModel and calls LoyaltyViewModel.refreshLoyalty on it only when invoke runs,
 * returning its result.
 */
package thunk;

import kotlin.jvm.functions.Function0;

class ThunkRefreshLoyalty implements Function0 {
   public ThunkRefreshLoyalty(LoyaltyViewModel owner) {
      this.owner = owner;
   }

   private final LoyaltyViewModel owner;

   @Override
   public Object invoke() {
      return LoyaltyViewModel.refreshLoyalty(owner);
   }
}
