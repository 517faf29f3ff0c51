// Stand-in for a part of the device-signal SDK's core, which is in no file (see the class comment).
package app.device.signals;

import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * Stand-in for the device-signal SDK's service-state callback of Android 12 and later (its core is in no
 * file): register hands each service state to the consumer on the executor until unregister.
 */
@RequiresApi(Build.VERSION_CODES.S)
final class TelephonyCallbackRegistry extends TelephonyCallback implements TelephonyCallback.ServiceStateListener {
    private final Consumer<ServiceState> consumer;

    private TelephonyCallbackRegistry(Consumer<ServiceState> consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        consumer.accept(serviceState);
    }

    static TelephonyCallbackRegistry register(TelephonyManager telephonyManager, Executor executor, Consumer<ServiceState> consumer) {
        TelephonyCallbackRegistry callback = new TelephonyCallbackRegistry(consumer);
        telephonyManager.registerTelephonyCallback(executor, callback);
        return callback;
    }

    static void unregister(TelephonyManager telephonyManager, TelephonyCallbackRegistry callback) {
        if (callback != null) telephonyManager.unregisterTelephonyCallback(callback);
    }
}
