package app.device.signals;

import androidx.annotation.NonNull;

import java.util.Set;

public interface StringSetProvider {
    @NonNull
    Set<String> getKeys();
}
