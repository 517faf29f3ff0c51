/*
 * Flow collector that copies the header, decline text and decline-button label from each emitted
 * ScreenData into the three views of the fraud-deny block, replacing all three texts on every
 * emission.
 */
package app.payment;

import kotlin.Unit;

public final class CardTextCollector implements kotlinx.coroutines.flow.FlowCollector {

    public final FraudDenyBlockBinding binding;

    public CardTextCollector(FraudDenyBlockBinding binding) {
        this.binding = binding;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        ScreenData screenData = (ScreenData) value;
        this.binding.headerView.setText(screenData.getHeader());
        this.binding.declineTextView.setText(screenData.getDeclineText());
        this.binding.declineButtonView.setText(screenData.getButtonDecline());
        return Unit.INSTANCE;
    }
}
