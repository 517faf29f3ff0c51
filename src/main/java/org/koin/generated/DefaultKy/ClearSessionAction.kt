/*
 * Each time it is invoked, it dispatches an ElkDataEvent wrapping the stored listener to the
 * stored view model.
 */
package org.koin.generated.DefaultKy

class ClearSessionAction : () -> kotlin.Unit {

    val model: ElkViewModel
    val listener: ElkDataModel
    constructor(model: ElkViewModel, listener: ElkDataModel) {
        this.model = model
        this.listener = listener
    }

    override fun invoke() {
        this.model.dispatchElkEvent(ElkDataEvent(this.listener))
    }
}
