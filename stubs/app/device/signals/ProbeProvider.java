package app.device.signals;

/**
 * Stand-in for the device-signal SDK's probe provider (its core is in no file): the type that
 * {@code ProbeProviderFactory.create} gives; {@code SignalProvider} is the one {@code ApplicationContextProvider} makes.
 */
public interface ProbeProvider {
}
