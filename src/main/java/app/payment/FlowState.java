package app.payment;

/** A payment flow state (DefaultFlowState). */
public abstract class FlowState {
}
