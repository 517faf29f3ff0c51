/*
 * Adds the banner message list to the shared status fields, and the list stays null when none is
 * sent.
 */
package ru.pelraro.libnotify.requests.response;

import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.requests.NotifyBannerRequest;

public class NotifyBannerResponse extends NotifyApiResponseBase<NotifyBannerRequest> {

    @Nullable
    public List<NotifyGcmMessage> banner_messages;
}
