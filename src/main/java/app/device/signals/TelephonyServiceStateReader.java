/*
 * Returns the telephony service state. getServiceState asks TelephonyManager directly when both
 * permissions are held. Without them, or on a SecurityException, fetchServiceState returns a state
 * cached within the last second or, if a SIM is present, starts a HandlerThread listener and waits
 * up to one second for its first callback. startListenerThread, onStateChanged and stopListening
 * share the listening flag, the latch and the cached state, and each listening round is torn down
 * after one update or after the timeout.
 */
package app.device.signals;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class TelephonyServiceStateReader {
    private static final Set<PermissionName> requiredPermissions =
            SetUtils.setOf(PermissionName.READ_PHONE_STATE, PermissionName.ACCESS_COARSE_LOCATION);

    private final Context context;
    private PhoneStateListener phoneStateListener;

    private TelephonyCallbackRegistry listenerRegistration;
    private final TelephonyManager telephonyManager;
    /**
     * A fresh latch is made for each listening round in fetchServiceState.
     */
    private CountDownLatch stateLatch;

    private HandlerThread listenerThread;

    private Handler listenerHandler;

    private ServiceState cachedState;
    private long cachedAt;
    /**
     * Guards stopListening, so the stop from onStateChanged and the one after the wait do not both
     * run.
     */
    private boolean listening;

    TelephonyServiceStateReader(@NonNull Context context, @NonNull TelephonyManager telephonyManager) {
        this.context = context;
        this.telephonyManager = telephonyManager;
    }

    private void startListening() {
        // Created on the handler thread, because a PhoneStateListener delivers callbacks on the
        // looper of the thread that constructed it.
        PhoneStateListener listener = new PhoneStateListener() {
            @Override
            public void onServiceStateChanged(ServiceState serviceState) {
                onStateChanged(serviceState);
            }
        };
        this.phoneStateListener = listener;
        this.telephonyManager.listen(listener, PhoneStateListener.LISTEN_SERVICE_STATE);
    }

    private ServiceState fetchServiceState() {
        ServiceState serviceState = cachedStateIfFresh();

        // With no SIM and no fresh cache, nothing is listened for and the result is null.
        if (serviceState == null && this.telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
            this.stateLatch = new CountDownLatch(1);
            startListenerThread();

            try {
                // Waits until the first update or one second; an interrupt ends the wait early.
                this.stateLatch.await(1000L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ignored) {
            }

            stopListening();
            // Can be null if no update came in time, or a state cached earlier than one second
            // ago.
            serviceState = cachedState;
        }
        return serviceState;
    }

    private synchronized void stopListening() {
        if (listening) {
            listening = false;

            // On Android 12 (S) and newer the callback is unregistered directly; older versions
            // post the unregister to the listener thread, which then quits itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                TelephonyCallbackRegistry.unregister(this.telephonyManager, listenerRegistration);
                this.listenerRegistration = null;
                this.listenerThread.quitSafely();
            } else {
                this.listenerHandler.post(() -> {
                    stopListenerThread();
                });
            }
        }
    }

    private void stopListenerThread() {
        PhoneStateListener listener = this.phoneStateListener;

        if (listener != null) {
            this.telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
            this.phoneStateListener = null;
        }
        this.listenerThread.quitSafely();
    }


    /**
     * Sets listening before registering, so an immediate callback can stop the round.
     */
    private synchronized void startListenerThread() {
        listening = true;
        this.listenerThread = new HandlerThread("PhoneStateListener");
        this.listenerThread.start();

        Handler handler = new Handler(this.listenerThread.getLooper());
        listenerHandler = handler;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // handler::post serves as the executor, so callbacks run on the listener thread.
            this.listenerRegistration = TelephonyCallbackRegistry.register(this.telephonyManager, handler::post, (s) -> {
                onStateChanged(s);
            });
        } else {
            handler.post(() -> {
                startListening();
            });
        }
    }

    private ServiceState cachedStateIfFresh() {
        // Example: with cachedAt at 10000, the state is fresh at 10999 ms and stale from 11000 ms.
        if (this.cachedState != null && cachedAt + 1000L > System.currentTimeMillis()) {
            return cachedState;
        }
        return null;
    }


    private void onStateChanged(ServiceState serviceState) {
        // The cache is written before countDown, so the waiting thread reads the new state after
        // await returns.
        this.cachedState = serviceState;
        this.cachedAt = System.currentTimeMillis();
        stopListening();
        CountDownLatch latch = this.stateLatch;

        if (latch != null) {
            latch.countDown();
        }
    }

    private static boolean hasAllPermissions(Context context) {
        for (PermissionName permissionName : requiredPermissions) {
            if (!PermissionChecker.hasPermission(context, permissionName.getPermission())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The lint check is suppressed because hasAllPermissions is tested first and a
     * SecurityException falls back to listening.
     */
    @SuppressLint("MissingPermission")
    public ServiceState getServiceState() {
        if (hasAllPermissions(this.context)) {
            try {
                return this.telephonyManager.getServiceState();
            } catch (SecurityException e) {
                return fetchServiceState();
            }
        }
        return fetchServiceState();
    }
}
