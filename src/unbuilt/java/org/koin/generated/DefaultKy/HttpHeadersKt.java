package org.koin.generated.DefaultKy;

import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public abstract class HttpHeadersKt
{
    public static final yk.m_2 lazyProcessInfo;
    
    static {
        lazyProcessInfo = yk.n_2.b(yk.q_2.SYNCHRONIZED, FallbackResolver.INSTANCE);
    }
    
    public static final void addCommonHeaders(final sp.g0_2.a_2 builder) {
        // RqUID is a fresh random UUID without hyphens, 32 hex characters, new on every call.
        builder.a("RqUID", StringsKt.R(UUID.randomUUID().toString(), "-", "", false, 4, null));
        final yk.m_2 lazyProcessInfo = HttpHeadersKt.lazyProcessInfo;
        // LogUid and Process-ID both carry the same processId from lazyProcessInfo.
        builder.a("LogUid", ((ConfigSource) (ContainerService) lazyProcessInfo.getValue()).processId);
        builder.a("Process-ID", ((ConfigSource) (ContainerService) lazyProcessInfo.getValue()).processId);
        builder.a("Accept", "application/json");
        builder.a("Content-Type", "application/json");
        builder.a("Accept-Charset", "UTF-8");
    }

    /**
     * Sets no RqUID, LogUid or Process-ID, unlike addCommonHeaders.
     */
    public static final void addAuthorizedHeaders(final sp.g0_2.a_2 builder, final String token) {
        builder.a("Authorization", "Bearer " + token);
        builder.a("Accept", "application/json");
        builder.a("Content-Type", "application/json");
        builder.a("Accept-Charset", "UTF-8");
    }

    // the first method constant sends no body, the second sends the value serialized to JSON
    public static final void applyMethod(final sp.g0_2.a_2 builder, final HttpMethod method, final Object body) {
        final int ordinal = method.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                // Any other ordinal throws NoWhenBranchMatchedException, so a new HttpMethod
                // constant needs its own branch here.
                throw new NoWhenBranchMatchedException();
            }
            final sp.h0_2.a_2 bodyFactory = sp.h0_2.Companion;
            Object result;
            try {
                yk.t.a_2 companion = yk.t.b;
                final uo.b_2 kotlinxJson = JsonEngines.kotlinxJson();
                // The kotlinx engine uses a serializer resolved for Object; if it fails, Gson is
                // tried next.
                result = yk.t.b(kotlinxJson.c(qo.a_2.u(po.y_2.a(kotlinxJson.a(), Reflection.getOrCreateKotlinClass(Object.class))), body));
            } catch (Throwable e) {
                yk.t.a_2 companion = yk.t.b;
                result = yk.t.b(yk.u_2.a(e));
            }
            String json = (String) (yk.t.g(result) ? null : result);
            if (yk.t.g(result) || json == null) {
                final Throwable cause = yk.t.e(result);
                Logger2.logWarning("PARSER",
                        "Kotlin serializer couldn't serialize " + String.valueOf(Object.class) + " - " + body
                        + " \nCause: " + cause, false, 12);
            }
            if (json == null) {
                Object gsonResult;
                try {
                    gsonResult = yk.t.b(JsonEngines.gson().t(body));
                } catch (Throwable e) {
                    yk.t.a_2 companion = yk.t.b;
                    gsonResult = yk.t.b(yk.u_2.a(e));
                }
                json = (String) (yk.t.g(gsonResult) ? null : gsonResult);
                if (yk.t.g(gsonResult) || json == null) {
                    final Throwable cause = yk.t.e(gsonResult);
                    Logger2.logWarning("PARSER",
                            "Gson couldn't serialize " + String.valueOf(Object.class) + " - " + body + " \nCause: " + cause,
                            false, 12);
                }
                // If both engines fail, the body is built from an empty string instead of raising
                // an error.
                if (json == null) {
                    json = "";
                }
            }
            builder.p(sp.h0_2.a_2.k(bodyFactory, json, null, 1, null));
            return;
        }
        builder.f();
    }
}
