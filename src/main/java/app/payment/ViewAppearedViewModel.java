package app.payment;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Maps the base state to the processing screen's state and logs analytics when the view appears.
 */
public final class ViewAppearedViewModel extends BaseEventViewModel {
    public final StateFlow<ProcessingScreenState> state;

    public ViewAppearedViewModel(PresenterContext presenterContext, PaymentSessionHolder paymentSessionHolder, Router router, PaymentState2 paymentState) {
        super(presenterContext, paymentSessionHolder, router);
        // Shared while there are subscribers, with zero stop timeout and the default (never) replay
        // expiry, so the upstream stops as soon as the last collector leaves.
        this.state = FlowKt.stateIn(FlowKt.map(FlowKt.asStateFlow(getMutableState()), new ViewAppearedCollector()), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), null);
    }

    @Override
    public final void handleAction(ScreenEvent screenEvent) {
        // The appearance event is only logged. Every other event goes to the base handler.
        if (screenEvent instanceof AppearedEvent) {
            BaseEventViewModel.Companion.trackStatusEvent(this, MetricAction.LC_STATUS_IN_PROGRESS_VIEW_APPEARED);
            return;
        }
        super.handleAction(screenEvent);
    }
}
