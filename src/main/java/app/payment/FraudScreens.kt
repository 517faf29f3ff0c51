package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import spay.ui.FraudDenyFragment

// The fraud-monitoring screens' route and events (FraudCheckViewModel, FraudMonCheckViewModel and their
// screens FraudDenyBlockFragment, FraudDenyFragment), which no file holds.

/** The order screen's route while it shows a fraud-monitoring verdict ([content] is its [FraudMonReview]). */
data class FraudMonScreenState(@JvmField val content: OrderCardsResult) : BaseRoute()

/** The SDK is to close (the deny-block screen's close button). */
object CloseSdk : BaseHolder()

/** The events of the deny-block screen (the payer is blocked). */
sealed class FraudCheckEvent

/** Its close ("return to the shop") button was tapped. */
object CloseClick : FraudCheckEvent()

object BlockViewAppeared : FraudCheckEvent()

object BlockViewDisappeared : FraudCheckEvent()

/** The events of the deny screen (the payment is refused). */
sealed class DenyViewEvent : ScreenEvent()

/** Its "other ways to pay" button was tapped. */
object DenyPaymentMethodsClicked : DenyViewEvent()

object DenyViewAppeared : DenyViewEvent()

object DenyViewDisappeared : DenyViewEvent()

/**
 * The block the deny screen launches: while the screen is at least [state], each loaded dialog state puts
 * the verdict's header and text into its title and message ([continuation] is always null: the screen
 * has no effects flow).
 */
internal class FraudDenyStateCollector(
    private val fragment: FraudDenyFragment,
    private val state: Lifecycle.State,
    private val flow: Flow<ScreenData?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val binding: FraudDenyBinding,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.repeatOnLifecycle(state) {
        flow.collect { data ->
            if (data != null) {
                binding.titleView.text = data.header
                binding.messageView.text = data.declineText
            }
        }
    }
}
