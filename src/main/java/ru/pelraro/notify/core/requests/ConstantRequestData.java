/*
 * Holds a request string and an optional tag for Gson, and derives a lookup key from them.
 */
package ru.pelraro.notify.core.requests;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.notify.core.utils.Gsonable;

import requestdata.KeyProvider;

public class ConstantRequestData implements Gsonable, KeyProvider {

    @Nullable
    public String data;

    @Nullable
    public String tag;

    @Nullable
    public transient String cachedValue;


    private ConstantRequestData() {
        data = null;
    }

    public ConstantRequestData(@NonNull String data, @Nullable String tag) {
        this.data = data;
        this.tag = tag;
    }

    @Override
    public String getKey() {
        if (tag == null) {
            return data;
        }
        // Computed once and kept, e.g. data "a" and tag "b" give "ab"; later changes to data or
        // tag are not reflected in the key.
        if (cachedValue == null) {
            cachedValue = data + tag;
        }
        return cachedValue;
    }
}
