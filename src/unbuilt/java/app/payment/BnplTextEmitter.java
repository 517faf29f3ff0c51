package app.payment;

import android.widget.TextView;

import kotlin.Unit;

import spay.ui.BindingFragment;
import spay.ui.ResultSinkImpl;
import spay.ui.ViewErrors;

import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody;
import spay.sdk.domain.model.response.bnpl.ButtonBnpl;

/**
 * Writes the BNPL button header from the emitted plan into the header view.
 */
public final class BnplTextEmitter implements kotlinx.coroutines.flow.FlowCollector {
    public final ResultSinkImpl sink;

    public BnplTextEmitter(ResultSinkImpl resultSinkImpl) {

        this.sink = resultSinkImpl;
    }

    @Override
    public Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        PaymentPlanBnplResponseBody response = (PaymentPlanBnplResponseBody) value;
        BindingFragment fragment = sink;
        l9.a_2 binding = fragment.binding;
        // Throws if the view binding is gone instead of dropping the update.
        if (binding == null) {
            throw ViewErrors.BINDING_MISSING;
        }
        String header = null;
        TextView headerView = ((BnplBinding) binding).headerView;

        // A missing button or a null header both give an empty string, so old text is always
        // cleared.
        ButtonBnpl buttonBnpl = response.getButtonBnpl();
        if (buttonBnpl != null) {
            header = buttonBnpl.getHeader();
        }
        if (header == null) {
            header = "";
        }
        headerView.setText(header);
        return Unit.INSTANCE;
    }
}
