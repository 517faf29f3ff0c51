/*
 * Background work that reads the current network type, logs it, and when some network is present
 * posts a network-state-changed message with the value true on the app's message bus. With no
 * network it returns Result.b() without posting; an error thrown while building or posting is
 * logged and becomes Result.a(), and a successful post returns Result.c().
 */
package ru.pelraro.libnotify.utils.network;

import messaging.MessageType;
import messaging.MessageUtils;

import bus.MessageBus;

import android.content.Context;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

import common.Logger;
import netinfo.NetworkInfo;
import netinfo.NetworkInfoProvider;
import netstate.NetworkType;

public class NetworkStateWorker extends Worker {
    /**
     * Converting seconds to seconds leaves the value at 10.
     */
    public static final long TIMEOUT_SECONDS = TimeUnit.SECONDS.toSeconds(10L);
    public static final int ZERO = 0;

    public NetworkStateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    @NonNull
    public ListenableWorker.Result doWork() {
        // Read fresh on each run, not passed in through the input data.
        NetworkInfo info = NetworkInfoProvider.getNetworkInfo(getApplicationContext());
        Logger.debug("NetworkStateWorker", "Network changed to " + info.type.name());
        if (info.type == NetworkType.NONE) {
            return ListenableWorker.Result.b();
        }
        try {
            Context context = getApplicationContext();
            Message message = MessageUtils.createMessage(MessageType.NETWORK_STATE_CHANGED, true);
            MessageBus.getInstance(context).post(message);
            return ListenableWorker.Result.c();
        } catch (Throwable e) {
            Logger.error("NetworkStateWorker", "failed to process network state change", e);
            return ListenableWorker.Result.a();
        }
    }
}
