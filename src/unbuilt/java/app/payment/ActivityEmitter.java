package app.payment;

import kotlin.Unit;

import spay.ui.BnplAgreementFragment;

/**
 * Passes each SessionEvent to a handler bound to the fragment.
 */
public final class ActivityEmitter implements ho.h_2 {
    public ActivityEmitter(BnplAgreementFragment bnplAgreementFragment) {

        this.target = bnplAgreementFragment;
    }

    public final BnplAgreementFragment target;

    @Override 
    public Object emit(Object value, cl.c_2 continuation) {
        ((SessionEvent) value).handle(new ShareLinkLambda(target));
        return Unit.INSTANCE;
    }
}
