/*
 * Carries an app instance's referrer, install time, push token, last user login and secret as a
 * Gson-serializable payload, and derives a key from all six values. The constructor unpacks two
 * optional pairs into flat fields, and getKey joins every field, so a change in any one of them
 * gives a different key.
 */
package ru.pelraro.libnotify.requests;

import android.util.Pair;

import androidx.annotation.Nullable;

import java.util.Locale;

import requestdata.KeyProvider;

import ru.pelraro.notify.core.utils.Gsonable;

class InstanceRequestData implements Gsonable, KeyProvider {

    public final String referrer;

    public final String pushToken;

    public final Long installTimestamp;

    public final String lastUserId;

    public final Long lastUserLoginTimestamp;

    public final String instanceSecret;

    @SuppressWarnings("unused")
    private InstanceRequestData() {
        this(null, null, null, null);
    }

    /**
     * A null pair leaves both of its fields null. Otherwise first becomes the string field and
     * second the timestamp, so referrer ("r", 42L) gives referrer "r" and installTimestamp 42.
     */
    public InstanceRequestData(@Nullable Pair<String, Long> referrer, @Nullable Pair<String, Long> userAuth,
                        @Nullable String pushToken, @Nullable String instanceSecret) {
        if (referrer == null) {
            this.referrer = null;
            installTimestamp = null;
        } else {
            this.referrer = referrer.first;
            installTimestamp = referrer.second;
        }
        this.pushToken = pushToken;
        if (userAuth == null) {
            lastUserId = null;
            lastUserLoginTimestamp = null;
        } else {
            lastUserId = userAuth.first;
            lastUserLoginTimestamp = userAuth.second;
        }
        this.instanceSecret = instanceSecret;
    }

    @Override
    public String getKey() {
        // Null fields print as "null", so an instance with only pushToken "t" gives
        // "instance_null_t_null_null_null_null".
        return String.format(
                Locale.US,
                "instance_%s_%s_%s_%s_%s_%s",
                referrer,
                pushToken,
                installTimestamp,
                lastUserId,
                lastUserLoginTimestamp,
                instanceSecret
        );
    }

}
