/*
 * Supplies the LocationHash field: reading its value always throws FieldIgnoredException, while
 * getValue returns this object's hashCode() as decimal text.
 */
package app.device.signals;

import androidx.annotation.NonNull;

import collection.FieldKey;

class LocationHashField extends Field<String> {

    LocationHashField() {
        super(FieldKey.LocationHash);
    }

    @NonNull
    @Override
    protected String readValue() throws FieldIgnoredException {
        throw new FieldIgnoredException("ignored");
    }

    @Override
    public String getValue() {
        return String.valueOf(this.hashCode());
    }
}
