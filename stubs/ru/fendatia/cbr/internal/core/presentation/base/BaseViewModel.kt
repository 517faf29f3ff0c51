// Stand-in for the document-check SDK's base view model (not in the tree, served by no registry):
// the screen state that its reducers (FlagSetUpdate, LoadingStateReducer ...) update.
package ru.fendatia.cbr.internal.core.presentation.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {

    data class ViewState(
        val isLoading: Boolean = false,
        val isReady: Boolean = false,
        val isProgressHidden: Boolean = false,
    )
}
