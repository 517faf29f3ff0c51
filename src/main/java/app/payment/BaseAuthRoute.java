package app.payment;

/** Base of the payment SDK's auth routes (DefaultAuthRoute). */
public abstract class BaseAuthRoute {
}
