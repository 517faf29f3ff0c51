/*
 * Carries the raw content stream of a content request and reports success only when that stream
 * has been set.
 */
package ru.pelraro.libnotify.requests.response;

import androidx.annotation.Nullable;

import java.io.InputStream;

import ru.pelraro.libnotify.requests.ContentApiRequest;
import ru.pelraro.notify.core.requests.response.ResponseBase;

public class ContentApiResponse extends ResponseBase<ContentApiRequest> {

    @Nullable
    public InputStream content;

    @Override
    public boolean isOk() {
        return content != null;
    }
}
