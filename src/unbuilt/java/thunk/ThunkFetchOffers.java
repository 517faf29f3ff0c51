/*
 * Holds a ValuePair and calls ValuePair.fetchOffers on it only when invoke runs.
 */
package thunk;

import kotlin.jvm.functions.Function0;

class ThunkFetchOffers implements Function0 {
   public ThunkFetchOffers(ValuePair owner) {
      this.owner = owner;
   }

   private final ValuePair owner;

   @Override
   public Object invoke() {
      return ValuePair.fetchOffers(owner);
   }
}
