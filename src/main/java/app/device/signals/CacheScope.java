package app.device.signals;

/**
 * Where fingerprint data is cached.
 */
public enum CacheScope {
    /**
     * The fingerprint data is kept in a global in-memory store.
     */
    GLOBAL_RAM,
    /**
     * The fingerprint data is kept in global shared preferences.
     */
    GLOBAL_SHARED_PREFERENCES
}
