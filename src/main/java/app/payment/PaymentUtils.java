/*
 * Empty final class that declares no members.
 */
package app.payment;

public final class PaymentUtils {
}
