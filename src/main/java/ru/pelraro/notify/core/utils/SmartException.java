/*
 * Unchecked exception that only wraps a message and a cause.
 */
package ru.pelraro.notify.core.utils;

public class SmartException extends RuntimeException {
    public SmartException(String message, Throwable cause) {
        super(message, cause);
    }
}
