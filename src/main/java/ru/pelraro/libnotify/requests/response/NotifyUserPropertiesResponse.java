/*
 * User-properties response, which succeeds only when the status is ACCEPTED, not OK.
 */
package ru.pelraro.libnotify.requests.response;

import ru.pelraro.libnotify.requests.NotifyUserPropertiesRequest;

public class NotifyUserPropertiesResponse extends NotifyApiResponseBase<NotifyUserPropertiesRequest> {

    @Override
    public boolean isOk() {
        // Uses getStatus, so a missing status reads as UNKNOWN and fails.
        return getStatus() == Status.ACCEPTED;
    }
}
