/*
 * View model for the pay-binding error screen. It builds errorState from the order screen's state
 * flow, shares it in the view model scope while it has subscribers, and starts it at the default
 * error title resource. Construction succeeds only when the current order outcome is an error.
 */
package app.payment;

import androidx.lifecycle.ViewModelKt;

import flow.Flows;
import flow.SharingPolicy;
import kotlinx.coroutines.flow.StateFlow;
import spay.ui.WrongOutcomeStateException;

import spay.sdk.R;

public final class PayBindingErrorViewModel extends BaseViewModel {

    public final StateFlow errorState;

    public final Router bindingRepository;

    /**
     * Default title resource and the first value of errorState, before any upstream value arrives.
     */
    public final int titleRes = R.string.spay_pay_binding_default_error_title_text;

    public PayBindingErrorViewModel(PresenterContext presenterContext, PaymentSessionHolder paymentSessionHolder, Router bindingRepository, Params orderScreenStateHolder) {
        super(presenterContext, paymentSessionHolder, bindingRepository);
        this.bindingRepository = bindingRepository;
        StateFlow flowA = ((OrderScreenStateHolder) orderScreenStateHolder).stateFlow;
        // Field initializers run before the constructor body, so titleRes is already set when it
        // seeds the state flow here.
        errorState = Flows.stateIn(new ObservableInterval(new MappedFlow(new FilteredFlow(flowA)), this), ViewModelKt.getViewModelScope(this), SharingPolicy.Defaults.whileSubscribed(SharingPolicy.DEFAULTS, 0L, 0L, 3, null), Integer.valueOf(titleRes));
        // Any current state other than an ErrorOutcome stops construction with a
        // WrongOutcomeStateException that carries that state's text. The params argument must be
        // an OrderScreenStateHolder, or the cast throws first.
        if (!(((OrderScreenStateHolder) orderScreenStateHolder).currentState().state instanceof ErrorOutcome)) {
            throw new WrongOutcomeStateException(((OrderScreenStateHolder) orderScreenStateHolder).currentState().toString());
        }
    }
}
