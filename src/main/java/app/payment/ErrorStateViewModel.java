/*
 * Error-screen view model that takes its error text from the SDK configuration's localization and
 * forwards screen actions to the base event handling. Construction needs a SdkConfigState whose
 * config is set, otherwise it throws.
 */
package app.payment;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import spay.ui.SdkConfigMissingError;

import spay.sdk.domain.model.response.SPaySdkConfig;

public final class ErrorStateViewModel extends BaseViewModel {
    public final StateFlow errorEvent;
    public final StateFlow<String> errorText;

    public ErrorStateViewModel(PresenterContext presenterContext, PaymentSessionHolder paymentSessionHolder, Router router, PaymentState2 paymentState) {
        super(presenterContext, paymentSessionHolder, router);
        // errorEvent starts as an unhandled one-shot Event carrying false.
        this.errorEvent = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(new Event(Boolean.FALSE)));
        MutableStateFlow<String> errorTextState = StateFlowKt.MutableStateFlow(null);
        this.errorText = FlowKt.asStateFlow(errorTextState);
        // The cast requires the injected state to be a SdkConfigState. When its config is null,
        // the constructor throws SdkConfigMissingError instead of leaving errorText null.
        SPaySdkConfig payConfig = ((SdkConfigState) paymentState).config;
        if (payConfig != null) {
            errorTextState.setValue(payConfig.getLocalization().getPayError());
            return;
        }
        throw SdkConfigMissingError.INSTANCE;
    }

    /** An error event or a tap of the no-card screen (NoCardFragment): it goes to the screen's event intake. */
    public final void handleErrorStateAction(Object action) {
        handleEvent(action);
    }
}
