package app.payment;

import common.Failures;
import common.Outcome;
import http.CheckoutSession;
import http.HttpRequest;
import kotlin.Unit;
import app.net.service.PaymentResponse;

import timber.log.Timber;

public abstract class ResponseBodyLogger {

    /**
     * Wraps the body read in an outcome and logs any failure under a fixed tag instead of throwing
     * it.
     */
    public static final void readRequestBody(HttpRequest request) {
        Object outcome;
        try {
            Outcome.Factory factory = Outcome.FACTORY;
            outcome = Outcome.wrap(Unit.INSTANCE);
        } catch (Throwable th) {
            Outcome.Factory factory = Outcome.FACTORY;
            outcome = Outcome.wrap(Failures.create(th));
        }
        Throwable error = Outcome.exceptionOrNull(outcome);
        if (error != null) {
            Timber.Forest.tag("READ BODY EXCEPTION").c(error);
        }
    }

    public static final void readResponseBody(CheckoutSession checkoutSession) {
        Object outcome;
        try {
            Outcome.Factory factory = Outcome.FACTORY;
            outcome = Outcome.wrap(Unit.INSTANCE);
        } catch (Throwable th) {
            Outcome.Factory factory = Outcome.FACTORY;
            outcome = Outcome.wrap(Failures.create(th));
        }
        Throwable error = Outcome.exceptionOrNull(outcome);
        if (error != null) {
            Timber.Forest.tag("READ BODY EXCEPTION").c(error);
        }
    }

    /**
     * True only for a successful status with a non-null body and no error body.
     */
    public static final boolean isSuccessfulWithBody(PaymentResponse paymentResponse) {
        return paymentResponse.isSuccessful() && paymentResponse.body() != null && paymentResponse.errorBody() == null;
    }

    /**
     * Throws if the URL has no path segments, because the index would be -1.
     */
    public static final String lastPathSegment(HttpRequest request) {
        return (String) request.url().pathSegments().get(request.url().pathSize() - 1);
    }
}
