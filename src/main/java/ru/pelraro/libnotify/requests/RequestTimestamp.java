/*
 * Pairs an item id with a timestamp for use in signed fetch payloads, with a readable toString.
 */
package ru.pelraro.libnotify.requests;

import androidx.annotation.NonNull;

import java.util.Locale;

import ru.pelraro.notify.core.utils.Gsonable;

public class RequestTimestamp implements Gsonable {

    public String id;

    public Long ts;

    @SuppressWarnings("unused")
    public RequestTimestamp() {}

    public RequestTimestamp(String id, Long timestamp) {
        this.id = id;
        this.ts = timestamp;
    }

    @NonNull
    @Override
    public String toString() {
        // Gives, for example, "Timestamp(x,5)", and prints "null" for an unset field.
        return String.format(Locale.US, "Timestamp(%s,%s)", id, ts);
    }

}
