/*
 * Replaces any incoming state with a RequestOAuth state that holds the given stage and URL.
 */
package ru.fendatia.cbr.internal.presentation.screen.ekyc

import ru.fendatia.cbr.internal.presentation.screen.ekyc.CBREkycViewModel.ViewState

internal class RequestOAuthState(private val stage: String, private val url: String) : suspend (ViewState) -> ViewState {

    override suspend fun invoke(state: ViewState) =
        ViewState.RequestOAuth(stage, url)
}
