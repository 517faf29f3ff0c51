/*
 * Adapts the held view model to a one-argument callback that accepts a loaded cards
 * payment-methods response.
 */
package dalrodex.today.earlybird.create

import dalrodex.today.paymentmethods.data.network.CardsPaymentMethodsResponse

// Function reference to EarlyBirdBookInfoViewModel.onPriorityCardLoaded.
internal class PriorityCardLoadedReference(private val model: EarlyBirdBookInfoViewModel) :
    Function1<CardsPaymentMethodsResponse, Unit> {
   /**
    * Each call forwards the response to the view model given at construction.
    */
   override fun invoke(response: CardsPaymentMethodsResponse) {
      this.model.onPriorityCardLoaded(response);
   }
}
