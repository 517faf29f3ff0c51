/*
 * Payload reporting one push notification's status at a timestamp, with a key built from all three
 * values.
 */
package ru.pelraro.libnotify.requests;

import androidx.annotation.NonNull;

import java.util.Locale;

import requestdata.KeyProvider;

import ru.pelraro.notify.core.utils.Gsonable;

class NotifyPushStatusData implements Gsonable, KeyProvider {

    public final String id;

    public final long timestamp;

    public final String status;

    @SuppressWarnings("unused")
    private NotifyPushStatusData() {
        this(null, null, 0L);
    }

    public NotifyPushStatusData(@NonNull String id, @NonNull String status, long timestamp) {
        this.id = id;
        this.status = status;
        this.timestamp = timestamp;
    }

    @Override
    public String getKey() {
        // For id "a", status "shown" and timestamp 7, the key is "push_status_a_shown_7".
        return String.format(Locale.US, "push_status_%s_%s_%d", id, status, timestamp);
    }

}
