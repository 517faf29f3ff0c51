package app.payment;

import kotlin.Unit;

public final class DiscountsUiState implements kotlinx.coroutines.flow.FlowCollector {
    public final ProcessingState state;

    public DiscountsUiState(ProcessingState state) {
        this.state = state;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        this.state.textView.setText((String) value);
        return Unit.INSTANCE;
    }
}
