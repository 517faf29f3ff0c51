package app.payment;

/**
 * Records whether an unbinding was started by the system or by the user.
 */
public enum UnbindSource implements EventKind {
    BY_SYSTEM,
    BY_USER
}
