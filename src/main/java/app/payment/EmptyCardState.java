/*
 * Stateless BaseCardState singleton, used through its static instance.
 */
package app.payment;

public final class EmptyCardState extends BaseCardState {
    public static final EmptyCardState instance = new EmptyCardState();
}
