package app.device.signals;

import android.content.Context;

import androidx.annotation.NonNull;

interface ProviderFactory {

    @NonNull
    ValueRange createProvider(@NonNull Context context);
}
