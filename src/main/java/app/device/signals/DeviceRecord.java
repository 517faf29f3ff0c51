package app.device.signals;

import androidx.annotation.NonNull;

import java.io.Serializable;

public interface DeviceRecord extends Serializable {

    String getSerial();

    String getValue();

    int getLevel();

    @NonNull
    ProbeLevel getDetails();

    int getType();

    @NonNull
    String getLabel();

    int getCount();

    long getTime();

    long getTimestamp();
}
