package ru.pelraro.libnotify.gcm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.notify.core.utils.Gsonable;

/**
 * A message of the notification SDK as its server sends it (read with Gson); the SDK's own class is
 * absent from the tree, so this holds only what the libnotify files read. Content that a message must
 * carry and does not is an {@link IllegalContentException}.
 */
public class NotifyGcmMessage implements Gsonable {

    public String id;
    public long timestamp;
    @Nullable
    public InApp inapp;

    public String getId() {
        return id;
    }

    @NonNull
    public InApp getInApp() throws IllegalContentException {
        if (inapp == null) {
            throw new IllegalContentException("Message " + id + " has no in-app content");
        }
        return inapp;
    }

    /** The in-app part of a message: the events that trigger it. */
    public static class InApp implements Gsonable {
        @Nullable
        public List<TriggerEvent> trigger_events;

        @NonNull
        public List<TriggerEvent> getTriggerEvents() throws IllegalContentException {
            if (trigger_events == null) {
                throw new IllegalContentException("In-app content has no trigger events");
            }
            return trigger_events;
        }

        /** An event that triggers an in-app message: its name, an optional value and timeout. */
        public static class TriggerEvent implements Gsonable {
            @Nullable
            public String name;
            @Nullable
            public Integer timeout;
            @Nullable
            public String value;

            @NonNull
            public String getName() throws IllegalContentException {
                if (name == null) {
                    throw new IllegalContentException("Trigger event has no name");
                }
                return name;
            }

            @Nullable
            public Integer getTimeout() {
                return timeout;
            }

            @Nullable
            public String getValue() {
                return value;
            }
        }
    }

    public static final class IllegalContentException extends Exception {
        public IllegalContentException(String message) {
            super(message);
        }
    }
}
