/*
 * Checked exception carrying a response code, which is also put into the message.
 */
package ru.pelraro.notify.core.utils;

public class ServerException extends Exception {
    public final int code;

    public ServerException(int code) {
        super("response code is " + code);
        this.code = code;
    }
}
