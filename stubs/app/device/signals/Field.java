// Stand-in for a part of the device-signal SDK's core, which is in no file (see the class comment).
package app.device.signals;

import androidx.annotation.NonNull;

import collection.FieldKey;

/**
 * Stand-in for the device-signal SDK's fingerprint field (its core is in no file; written from the
 * fields in app/device/signals): a field of one FieldKey whose value comes from readValue().
 */
abstract class Field<T> {
    @NonNull private final FieldKey key;

    Field(@NonNull FieldKey key) {
        this.key = key;
    }

    @NonNull
    protected abstract T readValue() throws FieldException;

    public T getValue() throws FieldException {
        return readValue();
    }
}
