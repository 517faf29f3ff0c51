/*
 * Reads the device's line-1 phone number from TelephonyManager for the PhoneNumber field.
 * readValue returns the number only when a manager was supplied, both READ_PHONE_STATE and
 * READ_PHONE_NUMBERS are granted, and the platform reports a non-null number. Each failed
 * condition throws FieldUnavailableException with its own message.
 */
package app.device.signals;

import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import collection.FieldKey;

class PhoneNumberField extends Field<String> {

    @NonNull
    private final Context context;

    private final TelephonyManager telephonyManager;

    PhoneNumberField(@NonNull Context context, TelephonyManager telephonyManager) {
        super(FieldKey.PhoneNumber);
        this.context = context;
        this.telephonyManager = telephonyManager;
    }

    @NonNull
    @Override
    protected String readValue() throws FieldUnavailableException {
        String phoneNumber;

        // The constructor accepts a null manager, and that case is reported here with an empty
        // message rather than failing at construction.
        if (telephonyManager != null) {
            if (PermissionChecker.hasPermission(context,
                    PermissionName.READ_PHONE_STATE.getPermission()) && PermissionChecker.hasPermission(context, PermissionName.READ_PHONE_NUMBERS.getPermission())) {
                phoneNumber = telephonyManager.getLine1Number();
                if (phoneNumber != null) {
                    return phoneNumber;
                }
                throw new FieldUnavailableException("phoneNumber == null");
            }
            throw new FieldUnavailableException("permission not granted");
        } else {
            throw new FieldUnavailableException("");
        }
    }
}
