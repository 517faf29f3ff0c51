package app.payment;

/** Base of the outcomes (EmptyOutcome). */
public abstract class BaseOutcome {
}
