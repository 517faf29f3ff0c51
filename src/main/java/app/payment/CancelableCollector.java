package app.payment;

import kotlin.Unit;

import ui.spay.SdkFlowBottomSheetDialogFragment;

public final class CancelableCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final SdkFlowBottomSheetDialogFragment sheet;

    public CancelableCollector(SdkFlowBottomSheetDialogFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        this.sheet.setCancelable((Boolean) value);
        return Unit.INSTANCE;
    }
}
