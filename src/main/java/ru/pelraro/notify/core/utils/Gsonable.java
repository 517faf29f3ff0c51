package ru.pelraro.notify.core.utils;

/**
 * Marker interface for classes serialized via Gson.
 */
public interface Gsonable {
}
