/*
 * Single shared BaseAction subtype with no own fields, exposed through INSTANCE.
 */
package app.payment;

public final class EmptyAction extends BaseAction {
    public static final EmptyAction INSTANCE = new EmptyAction();
}
