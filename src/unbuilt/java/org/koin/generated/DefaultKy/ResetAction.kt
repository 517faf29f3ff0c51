/*
 * Callback that sends the RESET event to the given view model.
 */
package org.koin.generated.DefaultKy

class ResetAction(private val viewModel: ElkViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.dispatchElkEvent(ElkEvents.RESET)
    }
}
