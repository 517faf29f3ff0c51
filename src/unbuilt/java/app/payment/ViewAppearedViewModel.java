package app.payment;

import androidx.lifecycle.ViewModelKt;

import flow.FlowOperators;
import flow.StartPolicy;
import flow.ValueFlow;
import kotlin.Unit;

/**
 * Maps the base state through the payment state and logs analytics when the view appears.
 */
public final class ViewAppearedViewModel extends BaseEventViewModel {
    public final ValueFlow state;

    public ViewAppearedViewModel(PresenterContext presenterContext, PaymentSessionHolder paymentSessionHolder, Router router, PaymentState2 paymentState) {
        super(presenterContext, paymentSessionHolder, router);
        // Shared while there are subscribers, with zero stop timeout and zero replay expiry, so
        // the upstream stops as soon as the last collector leaves.
        this.state = FlowOperators.shareAsState(FlowOperators.mapEach(FlowOperators.asReadOnly(this.mutableState), new ViewAppearedCollector(paymentState, null)), ViewModelKt.getViewModelScope(this), StartPolicy.Factory.whileSubscribed(StartPolicy.DEFAULT, 0L, 0L, 3, null), null);
    }

    @Override
    public final Unit handleEvent(ScreenEvent screenEvent) {
        // The appearance event is only logged. Every other event goes to the base handler.
        if (screenEvent instanceof AppearedEvent) {
            BaseEventViewModel.logEvent(this, AnalyticsEvent.LC_STATUS_IN_PROGRESS_VIEW_APPEARED);
            return Unit.INSTANCE;
        }
        return super.handleEvent(screenEvent);
    }
}
