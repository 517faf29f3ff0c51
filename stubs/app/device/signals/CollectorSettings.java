package app.device.signals;

import java.io.Serializable;

/**
 * Stand-in for the device-signal SDK's probe-value storage (its core is in no file), with the two members
 * {@code CacheStore} calls: {@code put} keeps a value under its probe kind, {@code get} gives back the value kept
 * under that kind within the given time to live (in milliseconds).
 */
abstract class CollectorSettings {
    abstract <T extends Serializable> void put(ProbeTypes.ProbeType key, T value);

    abstract <T extends Serializable> T get(ProbeTypes.ProbeType key, long ttl);
}
