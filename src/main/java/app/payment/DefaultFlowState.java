/*
 * FlowState subclass with no members, shared through one static instance.
 */
package app.payment;

public final class DefaultFlowState extends FlowState {

    public static final DefaultFlowState instance = new DefaultFlowState();
}
