package app.payment;

/** Base of the zero states (ZeroStateHolder). */
public abstract class ZeroStateBase {
}
