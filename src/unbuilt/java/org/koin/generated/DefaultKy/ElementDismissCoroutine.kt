package org.koin.generated.DefaultKy

import m3.i5_2
import sid.sdk.ui.models.root.ELKCustomElement

suspend fun ElementDismissCoroutine(elementViewModel: ElkViewModel, currentElement: ELKCustomElement, shouldDismiss: Boolean, elkViewState: i5_2<*>) {

            when {
                // Dismissal dispatches DataShow only when requested and the view state is not
                // loading; otherwise nothing happens.
                shouldDismiss && !(elkViewState.value as ElkViewState).isLoading -> elementViewModel.dispatchElkEvent(
                    DataShow(currentElement)
                )
            }
}
