/*
 * Stateless BaseDialogState singleton, used through its static instance.
 */
package app.payment;

public final class SuccessScreen extends BaseDialogState {
    public static final SuccessScreen instance = new SuccessScreen();
}
