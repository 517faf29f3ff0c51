/*
 * Stateless BaseRoute singleton that is also a StateAction.
 */
package app.payment;

public final class EmptyState extends BaseRoute implements StateAction {
    public static final EmptyState instance = new EmptyState();
}
