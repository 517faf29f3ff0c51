/*
 * Loads one widget in a coroutine scope. It runs onStart, waits delayMillis, then reads the
 * profile url. With no url it logs an error and clears the widget's loading flag. Otherwise it
 * loads the widget with the current app state, then either hands the data to
 * ElementDataHandler.processData or emits WidgetErrorELK and sets the error flag.
 */
package org.koin.generated.DefaultKy

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import sid.sdk.elk.utils.events.ELKEvents
import sid.sdk.ui.models.root.ELKData

class LoadWidgetCoroutine(
    private val onFinish: suspend CoroutineScope.() -> Unit,
    private val onStart: suspend CoroutineScope.() -> Unit,
    private val delayMillis: Long,
    private val handler: ElementDataHandler,
    private val widgetId: String,
    private val data: ELKData
) {
    suspend fun invoke(scope: CoroutineScope) {
        // runCatching also captures failures from onStart and delay, so onFinish still gets its
        // turn before anything is rethrown.
        val result = scope.runCatching {
            onStart()
            delay(delayMillis)
            // Each handler member is cast to a concrete type. A mismatch throws
            // ClassCastException, which runCatching captures.
            val profileUrl = (handler.colorMode as ColorModeHolderImpl).getProfile().profileUrl

            if (profileUrl == null) {
                Log.e(
                    "WidgetELK",
                    "Не инициализирован profile url в методе SID.Initializer.initialize()"
                )
                (handler.colorMode as ColorModeHolderImpl).setLoading(widgetId, false)
            } else {
                val appStateValue = (handler.appState as ResolutionResult).valueFlow.value

                // Any result other than LoadSuccess or ErrorResponse2 changes no flags and emits
                // nothing.
                when (
                    val loadResult = (handler.dependency as WidgetLoaderImpl).load(profileUrl, widgetId, data.loadLite, appStateValue)
                ) {
                    is LoadSuccess -> {
                        ElementDataHandler.processData(
                            handler, data, loadResult.value, widgetId
                        )
                    }

                    is ErrorResponse2 -> {
                        (handler.flowSource as EventFlowSourceImpl).emit(
                            ELKEvents.WidgetErrorELK(
                                data.widgetName ?: data.type,
                                loadResult.message,
                                loadResult.code
                            )
                        )
                        (handler.colorMode as ColorModeHolderImpl).setError(widgetId, true)
                    }

                    else -> {}
                }
            }
        }
        // The finish callback runs whether loading succeeded or failed
        scope.onFinish()
        // A captured failure is rethrown only after onFinish returns. If onFinish throws, its
        // exception propagates instead.
        result.exceptionOrNull()?.let { throw it }
    }
}
