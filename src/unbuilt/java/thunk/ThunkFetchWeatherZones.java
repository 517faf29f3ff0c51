/*
 * Holds a ValuePair and calls ValuePair.fetchWeatherZones on it only when invoke runs, returning
 * its result.
 */
package thunk;

import kotlin.jvm.functions.Function0;

class ThunkFetchWeatherZones implements Function0 {
   public ThunkFetchWeatherZones(ValuePair owner) {
      this.owner = owner;
   }

   private final ValuePair owner;

   @Override
   public Object invoke() {
      return ValuePair.fetchWeatherZones(owner);
   }
}
