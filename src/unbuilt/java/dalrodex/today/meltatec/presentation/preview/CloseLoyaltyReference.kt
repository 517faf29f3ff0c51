package dalrodex.today.meltatec.presentation.preview

import meltatec.MeltaTecViewModel

/**
 * Function wrapper that closes the Syrovel loyalty block via the view model.
 */
internal class CloseLoyaltyReference(private val receiver: MeltaTecViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onCloseSyrovelLoyaltyBlock()
    }
}
