package app.payment;

/** A payment SDK screen event (DefaultScreenEvent). */
public abstract class ScreenEvent {
}
