package app.payment;

import kotlin.Unit;

import spay.ui.BaseFragment2;
import spay.ui.BindingErrors;
import spay.ui.ProcessingPaymentFragment;

public final class ProcessingTextCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final ProcessingPaymentFragment fragment;

    public ProcessingTextCollector(ProcessingPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        String status = (String) value;
        androidx.viewbinding.ViewBinding binding = this.fragment.getBinding();
        if (binding == null) {
            throw BindingErrors.notInitialized;
        }
        ((ProcessingPaymentBinding) binding).getProcessingMessageTextView().setText(status);
        return Unit.INSTANCE;
    }
}
