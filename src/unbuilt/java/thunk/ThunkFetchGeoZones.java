/*
 * Holds a ValuePair and calls ValuePair.fetchGeoZones on it only when invoke runs.
 */
package thunk;

import kotlin.jvm.functions.Function0;

class ThunkFetchGeoZones implements Function0 {
   public ThunkFetchGeoZones(ValuePair owner) {
      this.owner = owner;
   }

   private final ValuePair owner;

   @Override
   public Object invoke() {
      return ValuePair.fetchGeoZones(owner);
   }
}
