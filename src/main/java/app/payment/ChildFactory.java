/*
 * Supplies request senders for one PaymentSessionController: every getSender call builds a new
 * HttpMetricSender over the same parent, so no sender is shared between calls.
 */
package app.payment;

import app.request.RequestSender;
import app.request.RequestSenderProvider;

public final class ChildFactory implements RequestSenderProvider {
    public ChildFactory(PaymentSessionController paymentSessionController) {

        this.parent = paymentSessionController;
    }

    public final PaymentSessionController parent;

    @Override 
    public final RequestSender getSender() {
        return new HttpMetricSender(parent);
    }
}
