/*
 * Holds a process-wide mutable mode flag; PaymentEngineProvider checks it for 5.
 */
package app.payment;

public final class AppConfig {
    public static final AppConfig instance = new AppConfig();

    public static int mode = 1;
}
