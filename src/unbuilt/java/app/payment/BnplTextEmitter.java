/*
 * Flow collector that shows the BNPL button header from each emitted PaymentPlanBnplResponseBody
 * in the fragment's header text view.
 */
package app.payment;

import android.widget.TextView;

import kotlin.Unit;

import androidx.viewbinding.ViewBinding;

import spay.ui.BaseFragment2;
import spay.ui.BindingErrors;
import spay.ui.LifecycleOwner;

import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody;
import spay.sdk.domain.model.response.bnpl.ButtonBnpl;

public final class BnplTextEmitter implements kotlinx.coroutines.flow.FlowCollector {
    public final LifecycleOwner sink;

    public BnplTextEmitter(LifecycleOwner resultSinkImpl) {

        this.sink = resultSinkImpl;
    }

    @Override
    public Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        PaymentPlanBnplResponseBody response = (PaymentPlanBnplResponseBody) value;
        BaseFragment2 fragment = sink;
        ViewBinding binding = fragment.binding;
        // A null binding means the fragment's view is not bound; emission then throws
        // BindingErrors.notInitialized before touching any view.
        if (binding == null) {
            throw BindingErrors.notInitialized;
        }
        String header = null;
        // The binding is cast to ListBinding, so the fragment must use that layout binding.
        TextView headerView = ((ListBinding) binding).headerText;

        ButtonBnpl buttonBnpl = response.getButtonBnpl();
        if (buttonBnpl != null) {
            header = buttonBnpl.getHeader();
        }
        // A missing ButtonBnpl and a null header both become an empty string, so the view is
        // cleared and no older text is left behind.
        if (header == null) {
            header = "";
        }
        headerView.setText(header);
        return Unit.INSTANCE;
    }
}
