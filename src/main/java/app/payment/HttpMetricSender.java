/*
 * Posts a JSON metric body to a URL with the session controller's OkHttp client and returns the
 * HTTP status code. Each failure is logged under one tag and returns -1 instead of throwing, so a
 * negative result means no status was read.
 */
package app.payment;

import app.request.RequestSender;
import kotlin.io.CloseableKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import timber.log.Timber;

public final class HttpMetricSender implements RequestSender {
    public final PaymentSessionController config;

    public HttpMetricSender(PaymentSessionController paymentSessionController) {
        this.config = paymentSessionController;
    }

    @Override
    public final int send(String url, String json) {
        Request request = new Request.Builder().url(url).post(RequestBody.Companion.create(json, MediaType.get("application/json"))).build();
        // Stays -1 unless a status code is read, e.g. when execute throws because of a network
        // error.
        int code = -1;
        Response response;
        try {
            OkHttpClient client = this.config.launcher;
            response = (client == null ? null : client).newCall(request).execute();
        } catch (Exception e) {
            Timber.Forest.tag("METRIC SENT EXCEPTION").e(e);
            return code;
        }
        try {
            code = response.code();
        } catch (Throwable t) {
            // If reading the code fails, the response is closed with that failure attached and
            // then rethrown, so the catch below logs it and returns -1.
            try {
                // Close the response, then rethrow the original failure
                CloseableKt.closeFinally(response, t);
                throw t;
            } catch (Exception e) {
                Timber.Forest.tag("METRIC SENT EXCEPTION").e(e);
                return code;
            }
        }
        // Normal path: the response is closed after the code is read. A failure to close is only
        // logged, and the code already read is still returned.
        try {
            CloseableKt.closeFinally(response, null);
        } catch (Exception e) {
            Timber.Forest.tag("METRIC SENT EXCEPTION").e(e);
        }
        return code;
    }
}
