/*
 * Holds a ValuePair.BookingRequest and calls BookingRequest.fetchBookingsHistory on it only when
 * invoke runs, returning its result.
 */
package thunk;

import kotlin.jvm.functions.Function0;

class ThunkFetchBookingsHistory implements Function0 {
   public ThunkFetchBookingsHistory(ValuePair.BookingRequest owner) {
      this.owner = owner;
   }

   private final ValuePair.BookingRequest owner;

   @Override
   public Object invoke() {
      return ValuePair.BookingRequest.fetchBookingsHistory(owner);
   }
}
