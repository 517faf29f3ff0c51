/*
 * Loading-screen view model that exposes a nullable UI state and, on construction, starts
 * StateLoader in its view-model scope to fill it.
 */
package app.payment;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.BuildersKt;

public final class LoadingViewModel extends BaseViewModel {
    public final AppContextHolder contextHolder;
    public final Params params;
    /**
     * Starts as null until a value is set; uiState is its read-only view.
     */
    public final MutableStateFlow pendingState = StateFlowKt.MutableStateFlow(null);
    public final StateFlow uiState;

    public LoadingViewModel(PresenterContext viewEffectHandler, PaymentSessionHolder sessionRepository, Router router, Params params, AppContextHolder contextHolder) {
        super(viewEffectHandler, sessionRepository, router);
        this.params = params;
        this.contextHolder = contextHolder;
        this.uiState = FlowKt.asStateFlow(this.pendingState);
        // The launch comes last, so params, contextHolder and uiState are assigned before
        // StateLoader, which receives this, starts. The scope cancels it when the view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StateLoader(this, null));
    }
}
