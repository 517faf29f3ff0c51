/*
 * Helpers that fill in an OkHttp Request.Builder. One adds a fresh request id, a process id and
 * JSON content headers. One adds a bearer token with the same JSON headers. One picks the HTTP
 * method and, when a body is sent, a JSON body. The process id comes from one
 * DefaultContainerService that every call shares and that is built on first use. Body
 * serialization tries kotlinx.serialization, then Gson, then an empty string, and logs each failed
 * attempt instead of throwing.
 */
package org.koin.generated.DefaultKy;

import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class HttpHeadersKt
{
    public static final Lazy<DefaultContainerService> lazyProcessInfo;
    
    static {
        // SYNCHRONIZED mode runs FallbackResolver at most once, on the first getValue, even when
        // several threads build requests at the same time.
        lazyProcessInfo = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, FallbackResolver.INSTANCE);
    }
    
    public static final void addCommonHeaders(final Request.Builder builder) {
        // A random UUID with its four dashes removed, so 36 characters become 32 and each call
        // yields a new id.
        builder.addHeader("RqUID", StringsKt.replace(UUID.randomUUID().toString(), "-", "", false));
        final Lazy<DefaultContainerService> lazyProcessInfo = HttpHeadersKt.lazyProcessInfo;
        // LogUid and Process-ID get the same value. Because addHeader appends rather than
        // replaces, calling this together with addAuthorizedHeaders sends Accept, Content-Type and
        // Accept-Charset twice.
        builder.addHeader("LogUid", lazyProcessInfo.getValue().processId);
        builder.addHeader("Process-ID", lazyProcessInfo.getValue().processId);
        builder.addHeader("Accept", "application/json");
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("Accept-Charset", "UTF-8");
    }

    public static final void addAuthorizedHeaders(final Request.Builder builder, final String token) {
        builder.addHeader("Authorization", "Bearer " + token);
        builder.addHeader("Accept", "application/json");
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("Accept-Charset", "UTF-8");
    }

    // the first method constant sends no body, the second sends the value serialized to JSON
    public static final void applyMethod(final Request.Builder builder, final HttpMethod method, final Object body) {
        // Behaviour follows the constant's position, so reordering the HttpMethod constants would
        // swap which one sends a body.
        final int ordinal = method.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                // Any constant beyond the first two reaches this throw.
                throw new NoWhenBranchMatchedException();
            }
            final RequestBody.Companion bodyFactory = RequestBody.Companion;
            Object result;
            try {
                Result.Companion companion = Result.Companion;
                final Json kotlinxJson = JsonEngines.kotlinxJson();
                // The serializer is looked up for Object at runtime and made nullable. Any
                // throwable from the lookup or the encoding becomes a Result failure.
                result = kotlinxJson.encodeToString(BuiltinSerializersKt.getNullable((KSerializer) SerializersKt.serializer(kotlinxJson.getSerializersModule(), Reflection.typeOf(Object.class))), body);
            } catch (Throwable e) {
                Result.Companion companion = Result.Companion;
                result = ResultKt.createFailure(e);
            }
            // A failure turns into null, so the checks below treat an exception and a null string
            // alike.
            String json = (String) (result instanceof Result.Failure ? null : result);
            if (result instanceof Result.Failure || json == null) {
                final Throwable cause = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                Logger.log("PARSER",
                        "Kotlin serializer couldn't serialize " + String.valueOf(Object.class) + " - " + body
                        + " \nCause: " + cause, false, 12);
            }
            if (json == null) {
                Object gsonResult;
                try {
                    gsonResult = JsonEngines.gson().toJson(body);
                } catch (Throwable e) {
                    Result.Companion companion = Result.Companion;
                    gsonResult = ResultKt.createFailure(e);
                }
                json = (String) (gsonResult instanceof Result.Failure ? null : gsonResult);
                if (gsonResult instanceof Result.Failure || json == null) {
                    final Throwable cause = gsonResult instanceof Result.Failure ? ((Result.Failure) gsonResult).exception : null;
                    Logger.log("PARSER",
                            "Gson couldn't serialize " + String.valueOf(Object.class) + " - " + body + " \nCause: " + cause,
                            false, 12);
                }
                if (json == null) {
                    // When both serializers fail, the request still goes out as a POST with an
                    // empty body.
                    json = "";
                }
            }
            builder.post(bodyFactory.create(json, (MediaType) null));
            return;
        }
        builder.get();
    }
}
