package app.payment;

import androidx.lifecycle.ViewModelKt;

import flow.FlowOperators;
import flow.MutableFlows;
import flow.MutableValueFlow;
import flow.ValueFlow;
import tasks.CoroutineBuilders;

/**
 * Starts loading in viewModelScope as soon as it is built. The work is cancelled when the model is
 * cleared.
 */
public final class LoadingViewModel extends BaseViewModel {
    public final AppContextHolder contextHolder;
    public final Params params;
    /**
     * The state is null until the loading job publishes a value.
     */
    public final MutableValueFlow pendingState = MutableFlows.create(null);
    public final ValueFlow uiState;

    public LoadingViewModel(PresenterContext viewEffectHandler, PaymentSessionHolder sessionRepository, Router router, Params params, AppContextHolder contextHolder) {
        super(viewEffectHandler, sessionRepository, router);
        this.params = params;
        this.contextHolder = contextHolder;
        this.uiState = FlowOperators.asReadOnly(this.pendingState);
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), null, null, new LoadingLauncher(this, null), 3, null);
    }
}
