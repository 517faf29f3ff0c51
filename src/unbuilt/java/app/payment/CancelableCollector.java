package app.payment;

import kotlin.Unit;

import ui.spay.SheetFragment;

public final class CancelableCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final SheetFragment sheet;

    public CancelableCollector(SheetFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        this.sheet.setCancelable((Boolean) value);
        return Unit.INSTANCE;
    }
}
