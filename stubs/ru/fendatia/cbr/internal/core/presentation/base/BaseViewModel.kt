// Stand-in for the document-check SDK's base view model (not in the tree, served by no registry): the screen
// state that its reducers (FlagSetUpdate, LoadingStateReducer ...) update, the SDK's strings and
// configuration that a screen prepares, and the SDK state that errors set.
package ru.fendatia.cbr.internal.core.presentation.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import ru.fendatia.cbr.core.data.model.CBRSDKState
import ru.fendatia.cbr.internal.core.common.updateState
import ru.fendatia.cbr.internal.core.data.model.AppConfig
import ru.fendatia.cbr.internal.core.data.source.common.CommonRepository
import ru.fendatia.cbr.internal.core.data.source.dynamic.DynamicDataRepository
import ru.fendatia.cbr.internal.log.AppLog
import ru.fendatia.cbr.internal.log.LogTagProvider

abstract class BaseViewModel(
    val sdkStateProvider: CommonRepository = CommonRepository(),
    val dynamicDataRepository: DynamicDataRepository = DynamicDataRepository(),
) : ViewModel() {

    data class ViewState(
        val isLoading: Boolean = false,
        val isReady: Boolean = false,
        val isProgressHidden: Boolean = false,
        val poweredByText: String? = null,
        val progressText: String? = null,
    ) {
        /** The strings are in once the powered-by text has been filled. */
        fun isStringsReady(): Boolean = poweredByText != null
    }

    /** A message (dialog, hint or result) that a screen shows. */
    interface Message

    /** Looks strings up in the state that preparation loaded. */
    inner class StringsRepository {
        fun getString(key: String): String? = dynamicDataState?.get(key)
    }

    val stateFlow = MutableStateFlow(ViewState())
    val stringsRepository = StringsRepository()

    var dynamicDataState: DynamicDataRepository.DynamicDataState? = null
        private set
    var appConfig: AppConfig? = null
        private set

    /** Where an error of this screen is reported from. */
    open val errorContext: String get() = LogTagProvider.tag(this)

    fun setDynamicDataState(state: DynamicDataRepository.DynamicDataState?) {
        dynamicDataState = state
    }

    fun setAppConfig(config: AppConfig?) {
        appConfig = config
    }

    fun getText(key: String): String? = stringsRepository.getString(key)

    /** A screen's preparation: the SDK's strings and configuration ([PrepareRequestsCoroutine]); screens add their steps. */
    open suspend fun onPrepare() = coroutineScope { PrepareRequestsCoroutine(this@BaseViewModel)(this) }

    /** The preparation is over: the screen is ready and its progress hidden ([LoadingStateReducer]). */
    fun onPrepared() = stateFlow.updateState(LoadingStateReducer)

    /** An error that a screen did not expect: logged under [logTag], then handled as [throwError]. */
    fun handleError(exception: Exception, logTag: String = errorContext) = throwError(exception, logTag)

    /** Logs the error and moves the SDK into its failed state. */
    fun throwError(exception: Throwable, context: String) {
        AppLog.e(context, "error: $exception", exception)
        sdkStateProvider.setState(CBRSDKState.Failed.Unknown(exception as? Exception ?: Exception(exception)))
    }
}
