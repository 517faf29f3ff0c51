/*
 * A no-argument callable that, each time it is invoked, dispatches an ElkDataEvent carrying
 * callback to viewModel.
 */
package org.koin.generated.DefaultKy

class ClearStateAction(
    val viewModel: ElkViewModel,
    val callback: ElkDataModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.dispatchElkEvent(
            event = ElkDataEvent(callback)
        )
    }
}
