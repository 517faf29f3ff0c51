package app.device.signals;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

/**
 * A typed cache storage keyed by a probe type.
 * @param <T> Type of the cached object.
 */
public interface CacheStore<T extends Serializable> {

    /**
     * Default TTL used by {@link #load()}.
     */
    long DEFAULT_TIMEOUT = TimeUnit.DAYS.toMillis(999);

    /**
     * Returns the assigned key for the cache store.
     */
    @NonNull
    ProbeTypes.ProbeType getKey();

    /**
     * Returns the storage wrapper instance of the cache.
     */
    @NonNull
    CollectorSettings getStorage();

    /**
     * Stores the given object under this store's key.
     */
    default void save(final T object) {
        getStorage().put(getKey(), object);
    }

    /**
     * Returns the cached object, using the default TTL.
     *
     * @return Cached object.
     */
    default T load() {
        return load(DEFAULT_TIMEOUT);
    }

    /**
     * Returns the cached object for this store's key, using the given TTL.
     *
     * @return Cached object.
     */
    default T load(final long ttl) {
        return getStorage().get(getKey(), ttl);
    }
}
