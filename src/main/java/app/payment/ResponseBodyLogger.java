/*
 * Static HTTP helpers. Two body-reading wrappers log any captured failure under the READ BODY
 * EXCEPTION tag, a check tests whether a Retrofit response succeeded with a body, and a lookup
 * returns the last path segment of a request URL.
 */
package app.payment;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public abstract class ResponseBodyLogger {

    public static final void readRequestBody(Request request) {
        Object outcome;
        try {
            Result.Companion factory = Result.Companion;
            outcome = Unit.INSTANCE;
        } catch (Throwable th) {
            Result.Companion factory = Result.Companion;
            outcome = ResultKt.createFailure(th);
        }
        // Only a Result.Failure carries an exception; a success leaves error null, and nothing is
        // logged.
        Throwable error = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
        if (error != null) {
            Timber.Forest.tag("READ BODY EXCEPTION").e(error);
        }
    }

    public static final void readResponseBody(Response checkoutSession) {
        Object outcome;
        try {
            Result.Companion factory = Result.Companion;
            outcome = Unit.INSTANCE;
        } catch (Throwable th) {
            Result.Companion factory = Result.Companion;
            outcome = ResultKt.createFailure(th);
        }
        Throwable error = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
        if (error != null) {
            Timber.Forest.tag("READ BODY EXCEPTION").e(error);
        }
    }

    public static final boolean isSuccessfulWithBody(retrofit2.Response paymentResponse) {
        // Needs a 2xx status, a non-null parsed body and no error body. Retrofit gives a null body
        // for a 204 reply, so that reply counts as failed here.
        return paymentResponse.isSuccessful() && paymentResponse.body() != null && paymentResponse.errorBody() == null;
    }

    public static final String lastPathSegment(Request request) {
        // For a request to /api/v1/session this returns session. A trailing slash makes OkHttp add
        // an empty final segment, so /api/v1/ returns an empty string.
        return request.url().pathSegments().get(request.url().pathSize() - 1);
    }
}
