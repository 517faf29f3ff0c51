package app.payment;

import kotlin.Unit;

import ui.spay.SheetFragment;

public final class CancelableCollector implements ho.h_2 {
    public final SheetFragment sheet;

    public CancelableCollector(SheetFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public final Object emit(Object value, cl.c_2 continuation) {
        this.sheet.setCancelable((Boolean) value);
        return Unit.INSTANCE;
    }
}
