package app.payment;

import kotlin.Unit;

public final class DiscountsUiState implements ho.h_2 {
    public final ProcessingState state;

    public DiscountsUiState(ProcessingState state) {
        this.state = state;
    }

    @Override
    public final Object emit(Object value, cl.c_2 continuation) {
        this.state.textView.setText((String) value);
        return Unit.INSTANCE;
    }
}
