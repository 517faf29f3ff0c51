/*
 * Captures a ValuePair.Badge owner and a ValuePair, then on invoke casts the state to
 * store.StoreState and passes all three to fetchBadgeFiltered.
 */
package thunk;

import kotlin.jvm.functions.Function1;

class ThunkFetchBadgeFiltered implements Function1 {
   public ThunkFetchBadgeFiltered(ValuePair.Badge owner, ValuePair arg) {
      this.owner = owner;
      this.arg = arg;
   }

   private final ValuePair.Badge owner;
   private final ValuePair arg;

   @Override
   public Object invoke(Object state) {
      return ValuePair.Badge.fetchBadgeFiltered(owner, arg, (store.StoreState)state);
   }
}
