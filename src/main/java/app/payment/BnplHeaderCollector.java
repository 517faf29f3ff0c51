/*
 * Flow collector that shows the header of each emitted BNPL payment plan response in the binding's
 * header TextView.
 */
package app.payment;

import android.widget.TextView;

import kotlin.Unit;

import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody;
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody.GraphBnpl;

public final class BnplHeaderCollector implements kotlinx.coroutines.flow.FlowCollector {

    public final ListBinding binding;

    public BnplHeaderCollector(ListBinding binding) {
        this.binding = binding;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        PaymentPlanBnplResponseBody details = (PaymentPlanBnplResponseBody) value;
        TextView infoView = this.binding.headerText;
        GraphBnpl graphBnpl = details.getGraphBnpl();
        String title = graphBnpl != null ? graphBnpl.getHeader() : null;
        // A plan with no graph section, or a graph with no header, shows an empty string, so text
        // from an earlier emission is replaced on each emission.
        if (title == null) {
            title = "";
        }
        infoView.setText(title);
        return Unit.INSTANCE;
    }
}
