/*
 * Flow collector that copies the header, body text and three button labels from each emitted
 * ScreenData into the bound info screen's views.
 */
package app.payment;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class CardInfoCollector implements FlowCollector {

    public final InfoScreenBinding binding;

    public CardInfoCollector(InfoScreenBinding binding) {
        this.binding = binding;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The cast throws ClassCastException for anything that is not ScreenData.
        ScreenData screenData = (ScreenData) value;
        this.binding.headerView.setText(screenData.getHeader());
        this.binding.textView.setText(screenData.getText());
        this.binding.confirmButton.setText(screenData.getButtonConfirm());
        this.binding.declineButton.setText(screenData.getButtonDecline());
        this.binding.informButton.setText(screenData.getButtonInform());
        // Returns Unit without suspending, so collection moves on at once.
        return Unit.INSTANCE;
    }
}
