/*
 * Holds a ValuePair.BookingRequest and calls BookingRequest.fetchBookingsSummary on it only when
 * invoke runs, returning its result.
 */
package thunk;

import kotlin.jvm.functions.Function0;

class ThunkFetchBookingsSummary implements Function0 {
   public ThunkFetchBookingsSummary(ValuePair.BookingRequest owner) {
      this.owner = owner;
   }

   private final ValuePair.BookingRequest owner;

   @Override
   public Object invoke() {
      return ValuePair.BookingRequest.fetchBookingsSummary(owner);
   }
}
