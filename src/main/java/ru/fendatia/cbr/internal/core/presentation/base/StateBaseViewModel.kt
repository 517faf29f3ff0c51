// The document-check SDK's generic base view model: the screens whose state is their own type
// (`BaseViewModel<State>` in their files: the status, recheck and terms screens) build on it. It
// stands under its own name beside the built `BaseViewModel` (whose `ViewState` is a data class
// that 21 built files use); its callers import it as `BaseViewModel`.
package ru.fendatia.cbr.internal.core.presentation.base

import androidx.lifecycle.ViewModel
import ru.fendatia.cbr.internal.core.data.source.common.CommonRepository
import ru.fendatia.cbr.internal.core.data.source.dynamic.DynamicDataRepository

abstract class StateBaseViewModel<State : StateBaseViewModel.ViewState>(
    val commonRepository: CommonRepository,
    val dataRepository: DynamicDataRepository,
) : ViewModel() {

    /** A screen's state. */
    interface ViewState

    /** The state of a screen that keeps none of its own. */
    interface UiState : ViewState
}
