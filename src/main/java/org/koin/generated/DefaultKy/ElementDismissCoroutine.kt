/*
 * Dispatches a DataShow event for the element only when dismissal is requested and the current
 * ELKState is not loading; otherwise it does nothing.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.State
import sid.sdk.ui.models.root.ELKCustomElement

internal suspend fun ElementDismissCoroutine(elementViewModel: ElkViewModel, currentElement: ELKCustomElement<*>, shouldDismiss: Boolean, elkViewState: State<*>) {

            when {
                shouldDismiss && !(elkViewState.value as ELKState).isLoading -> elementViewModel.dispatchElkEvent(
                    DataShow(currentElement)
                )
            }
}
