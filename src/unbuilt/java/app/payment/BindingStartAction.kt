/*
 * On each invoke, builds a CardsFetchBlock from the repository, order request and dispatcher and
 * passes it to G.
 */
package app.payment

import kotlinx.coroutines.CoroutineDispatcher
import ho.G

internal class BindingStartAction(
    private val navigator: SessionRepository,
    private val orderInfo: OrderScreenRequest,
    private val dispatcher: CoroutineDispatcher,
) {

    suspend operator fun invoke() {
        G(
            CardsFetchBlock(navigator, orderInfo, dispatcher),
        )
    }
}
