/*
 * Shared base for signed fetch payloads. It holds the user, application, secret and current item
 * timestamps, and leaves getKey to each subclass.
 */
package ru.pelraro.libnotify.requests;

import androidx.annotation.Nullable;

import java.util.List;

import requestdata.KeyProvider;

import ru.pelraro.notify.core.utils.Gsonable;

public abstract class NotifySignatureRequestData implements Gsonable, KeyProvider {

    public final String lastUserId;

    public final String applicationId;

    public final String instanceSecret;

    public final List<RequestTimestamp> currentItems;

    @SuppressWarnings("unused")
    private NotifySignatureRequestData() {
        this(null, null, null, null);
    }

    /**
     * The signature argument is stored as instanceSecret and userId as lastUserId. The item list
     * is kept by reference as passed.
     */
    public NotifySignatureRequestData(@Nullable String signature, @Nullable String userId,
                               @Nullable String applicationId,
                               @Nullable List<RequestTimestamp> currentItems) {
        this.lastUserId = userId;
        this.applicationId = applicationId;
        instanceSecret = signature;
        this.currentItems = currentItems;
    }

}
