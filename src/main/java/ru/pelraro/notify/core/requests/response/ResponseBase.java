/*
 * Base for Gson-mapped responses; the parsed payload sits in a non-serialized field, and
 * subclasses decide success.
 */
package ru.pelraro.notify.core.requests.response;

import responses.ResponseData;

import ru.pelraro.notify.core.utils.Gsonable;

public abstract class ResponseBase<T extends ResponseData> implements Gsonable {
    public transient T response;

    public abstract boolean isOk();
}
