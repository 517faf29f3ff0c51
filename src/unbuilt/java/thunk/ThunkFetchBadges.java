/*
 * Holds a ValuePair.Badge and calls ValuePair.Badge.fetchBadges on it only when invoke runs.
 */
package thunk;

import kotlin.jvm.functions.Function0;

class ThunkFetchBadges implements Function0 {
   public ThunkFetchBadges(ValuePair.Badge owner) {
      this.owner = owner;
   }

   private final ValuePair.Badge owner;

   @Override
   public Object invoke() {
      return ValuePair.Badge.fetchBadges(owner);
   }
}
