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
        ScreenData screenData = (ScreenData) value;
        this.binding.headerView.setText(screenData.header);
        this.binding.textView.setText(screenData.text);
        this.binding.confirmButton.setText(screenData.buttonConfirm);
        this.binding.declineButton.setText(screenData.buttonDecline);
        this.binding.informButton.setText(screenData.buttonInform);
        return Unit.INSTANCE;
    }
}
