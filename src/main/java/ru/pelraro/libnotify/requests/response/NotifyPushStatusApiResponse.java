/*
 * Push status response carrying only the shared status fields.
 */
package ru.pelraro.libnotify.requests.response;

import ru.pelraro.libnotify.requests.NotifyPushStatusApiRequest;

public class NotifyPushStatusApiResponse extends NotifyApiResponseBase<NotifyPushStatusApiRequest> {
}
