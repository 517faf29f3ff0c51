/*
 * Exposes one eagerly created shared instance through the static field.
 */
package app.payment;

public final class DefaultHandler extends BaseDialogState {
    public static final DefaultHandler instance = new DefaultHandler();
}
