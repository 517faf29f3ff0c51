package app.payment;

import flow.FlowOperators;
import flow.MutableFlows;
import flow.MutableValueFlow;
import flow.ValueFlow;
import spay.ui.ConfigMissing;

import spay.sdk.domain.model.response.SPaySdkConfig;

/**
 * Exposes the pay-error text taken from the SDK config. The constructor fails when no config is
 * present.
 */
public final class ErrorStateViewModel extends BaseViewModel {
    public final ValueFlow errorEvent;
    public final ValueFlow errorText;

    public ErrorStateViewModel(PresenterContext presenterContext, PaymentSessionHolder paymentSessionHolder, Router router, PaymentState2 paymentState) {
        super(presenterContext, paymentSessionHolder, router);
        // This event flow is read-only and has no writer here, so it always holds FALSE.
        this.errorEvent = FlowOperators.asReadOnly(MutableFlows.create(new Event(Boolean.FALSE)));
        MutableValueFlow errorTextState = MutableFlows.create(null);
        this.errorText = FlowOperators.asReadOnly(errorTextState);
        // The cast requires paymentState to be an SdkConfigState, otherwise a ClassCastException
        // is thrown.
        SPaySdkConfig payConfig = ((SdkConfigState) paymentState).config;
        if (payConfig != null) {
            errorTextState.setValue(payConfig.getLocalization().getPayError());
            return;
        }
        // Building this model without a config is treated as an error and is not given a default.
        throw ConfigMissing.INSTANCE;
    }
}
