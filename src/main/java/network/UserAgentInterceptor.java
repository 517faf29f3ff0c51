/*
 * Adds a User-Agent built from Android build properties, plus a fixed App-Features header, to
 * every outgoing request.
 */
package network;

import android.os.Build;

import androidx.annotation.NonNull;

import java.io.IOException;

import helpers.HeaderSanitizer;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Deprecated(since = "use {@link dalrodex.today.core.network.legacy.UserAgentInterceptor} instead")
public class UserAgentInterceptor implements Interceptor {
    @NonNull
    private String buildUserAgent() {
        try {
            return "carsharing/5.14.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.VERSION.CODENAME + ")";
        } catch (Throwable e) {
            return "";
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // addHeader appends, so a User-Agent already on the request is kept alongside this one.
        builder.addHeader("User-Agent", HeaderSanitizer.sanitize(this.buildUserAgent()));
        builder.addHeader("App-Features", "0x07");
        return chain.proceed(builder.build());
    }
}
