package dalrodex.today.earlybird.create

import ik.g_2
import iq.CreateOrderInput

// Forwards each collected book info to the view model.
internal class BookInfoCollector(private val model: EarlyBirdBookInfoViewModel) : g_2<CreateOrderInput> {
   /**
    * Suspends until the view model has applied the value, so the next emission waits for this one
    * to be handled.
    */
   override suspend fun emit(value: CreateOrderInput) {
      this.model.applyBookInfo(value);
   }
}
