/*
 * Holds a ValuePair and calls ValuePair.Addon.fetchMarkers on it only when invoke runs.
 */
package thunk;

import kotlin.jvm.functions.Function0;

class ThunkFetchMarkers implements Function0 {
   public ThunkFetchMarkers(ValuePair owner) {
      this.owner = owner;
   }

   private final ValuePair owner;

   @Override
   public Object invoke() {
      return ValuePair.Addon.fetchMarkers(owner);
   }
}
