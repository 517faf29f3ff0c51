/*
 * Holds a ValuePair and calls ValuePair.fetchMapFeatures on it only when invoke runs.
 */
package thunk;

import kotlin.jvm.functions.Function0;

class ThunkFetchMapFeatures implements Function0 {
   public ThunkFetchMapFeatures(ValuePair owner) {
      this.owner = owner;
   }

   private final ValuePair owner;

   @Override
   public Object invoke() {
      return ValuePair.fetchMapFeatures(owner);
   }
}
