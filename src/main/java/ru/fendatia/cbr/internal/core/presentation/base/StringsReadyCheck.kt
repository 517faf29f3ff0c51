/*
 * Suspend predicate that answers whether the given view state reports its strings as ready.
 */
package ru.fendatia.cbr.internal.core.presentation.base

internal class StringsReadyCheck : suspend (BaseViewModel.ViewState) -> Boolean {
    override suspend fun invoke(state: BaseViewModel.ViewState): Boolean = state.isStringsReady()
}
