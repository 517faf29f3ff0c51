package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

/**
 * The scope argument is unused; each invocation dispatches exactly one ShowErrorEvent for the
 * given user.
 */
internal class ShowErrorCoroutine(
    private val viewModel: ElkViewModel,
    private val userInfo: ELKUserInfo,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dispatchElkEvent(ShowErrorEvent(userInfo))
    }

}
