/*
 * Waits, then turns one ELKState snapshot into show, hide or error calls on the ElkViewModel; an
 * ElkDataModel waits 50 ms longer, so delayMs 100 gives 150 ms.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.delay

suspend fun ElkDataUpdateTask(
    delayMs: Long,
    state: ELKState,
    updater: ElkViewModel
) {
    delay(delayMs)
    delay(if (state.elkData is ElkDataModel) 50L else 0L)

    // Because this requires no error, the error branches and the show call never fire in the same
    // run.
    val isDataFilled = !state.isError && state.elkData.isFill && !state.isLoading

    when (val elkData = state.elkData) {
        is ElkDataModel -> {
            val elem = state.property
            if (state.isError && elem.isShowErrorOnMain == true) {
                updater.handleErrorEvent(elkData)
            } else if (state.isError && elem.isShowErrorOnMain != true) {
                updater.handleHideEvent(elkData)
            }
            if (isDataFilled && state.isAnyChildWasLoaded) {
                updater.handleShowEvent(state.elkData)
            }
        }
        else -> {
            if (isDataFilled) {
                updater.handleShowEvent(elkData)
            }
        }
    }
}
