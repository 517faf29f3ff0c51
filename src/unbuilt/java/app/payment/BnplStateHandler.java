/*
 * Use case that confirms an OTP code by running a ConfirmOtpCodeBlock for the given request on the
 * supplied dispatcher plus a fresh SupervisorJob. execute returns the suspended marker while the
 * block is pending, and Unit once it completes, dropping the block's own result.
 */
package app.payment;

import kotlin.Unit;

public final class BnplStateHandler extends StateUseCase {

    public final Interactor scope;
    public final Router repository;

    public BnplStateHandler(Interactor scope, Router repository) {
        this.scope = scope;
        this.repository = repository;
    }

    @Override
    public final Object execute(Object params, kotlinx.coroutines.CoroutineDispatcher dispatcher, kotlin.coroutines.Continuation continuation) {
        ConfirmOtpCodeUseCaseRequestParams requestBody = (ConfirmOtpCodeUseCaseRequestParams) params;
        Object result = kotlinx.coroutines.BuildersKt.withContext(dispatcher.plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)), new ConfirmOtpCodeBlock(this, requestBody, dispatcher, null), continuation);
        if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
