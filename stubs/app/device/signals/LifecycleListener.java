package app.device.signals;

/**
 * Stand-in for the device-signal SDK's hook of a probe that listens while collection runs (its core is in
 * no file): the collector calls onEnter when it starts and onExit when it stops.
 */
interface LifecycleListener {
    void onEnter();

    void onExit();
}
