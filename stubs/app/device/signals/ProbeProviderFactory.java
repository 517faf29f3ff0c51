package app.device.signals;

/**
 * Stand-in for the device-signal SDK's provider factory (its core is in no file), as
 * {@code ApplicationContextProvider} implements it: {@code create} makes the provider its probes are read through.
 */
public interface ProbeProviderFactory {
    ProbeProvider create();
}
