/*
 * Checked exception that only wraps the cause it is given.
 */
package ru.pelraro.libnotify.service;

public class IdException extends Exception {

    public IdException(final Throwable cause) {
        super(cause);
    }
}
