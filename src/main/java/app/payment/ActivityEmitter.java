/*
 * Flow collector bound to one BnplAgreementFragment: each emitted value is cast to Event and
 * handled with a new ShareLinkLambda over that fragment, then emission ends with Unit.
 */
package app.payment;

import kotlin.Unit;

import spay.ui.BnplAgreementFragment;

public final class ActivityEmitter implements kotlinx.coroutines.flow.FlowCollector {
    public ActivityEmitter(BnplAgreementFragment bnplAgreementFragment) {

        this.target = bnplAgreementFragment;
    }

    public final BnplAgreementFragment target;

    @Override 
    public Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        ((Event) value).handle(new ShareLinkLambda(target));
        return Unit.INSTANCE;
    }
}
