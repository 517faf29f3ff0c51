/*
 * Provides one shared DefaultCardState instance that adds nothing to BaseCardState.
 */
package app.payment;

public final class DefaultCardState extends BaseCardState {
   public static final DefaultCardState INSTANCE = new DefaultCardState();
}
