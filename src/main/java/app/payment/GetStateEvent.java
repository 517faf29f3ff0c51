package app.payment;

/** An event that a listener turns into a state (VersionStateEvent). */
public interface GetStateEvent {
}
