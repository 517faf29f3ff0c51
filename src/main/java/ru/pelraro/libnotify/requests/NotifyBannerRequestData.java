/*
 * Request payload for fetching banners, built on the signature base class. Every instance reports
 * the same fixed key, whatever its fields hold.
 */
package ru.pelraro.libnotify.requests;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class NotifyBannerRequestData extends NotifySignatureRequestData {

    @SuppressWarnings("unused")
    public NotifyBannerRequestData() {
        super(null, null, null, null);
    }

    /**
     * Arguments pass unchanged to the base constructor, which stores frontendVersions in
     * applicationId and signature in instanceSecret.
     */
    public NotifyBannerRequestData(@NonNull String signature, @Nullable String userId,
                            @Nullable String frontendVersions,
                            @Nullable List<RequestTimestamp> currentItems) {
        super(signature, userId, frontendVersions, currentItems);
    }

    @Override
    public String getKey() {
        return "banner_fetch";
    }

}
