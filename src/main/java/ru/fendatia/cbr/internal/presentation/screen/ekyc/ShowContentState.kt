/*
 * Replaces any incoming state with the single Content state, which holds no data.
 */
package ru.fendatia.cbr.internal.presentation.screen.ekyc

import ru.fendatia.cbr.internal.presentation.screen.ekyc.CBREkycViewModel.ViewState

internal class ShowContentState() : suspend (ViewState) -> ViewState {
    override suspend fun invoke(state: ViewState) = ViewState.Content
}
